// View binding of activity_tiles: the root, the back button and the table (tl) the tiles are added to.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTilesBinding implements ViewBinding {
    /**
     * Named rootView, not root as in most of these bindings; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TableLayout tl;

    /**
     * Stores its arguments as given, in the order root, back button, table.
     */
    public ActivityTilesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack, @NonNull TableLayout tl) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tl = tl;
    }

    /**
     * Returns the RelativeLayout that the screen shows.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
