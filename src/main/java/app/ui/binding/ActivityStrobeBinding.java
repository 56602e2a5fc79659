// View binding of activity_strobe: the root (also the strobe's lit layout), the back button, the
// colour strobe button and the strobe image (id btnDotStrobe) it tints.
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityStrobeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * A second RelativeLayout field beside root, set from its own argument.
     */
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final ImageView btnBack;
    /**
     * btnColorStrobe is typed LinearLayout, not a button widget.
     */
    @NonNull
    public final LinearLayout btnColorStrobe;
    @NonNull
    public final ImageView strobeImage;

    /**
     * Only stores the arguments. root and layout share a type, as do btnBack and strobeImage, so a
     * swap within either pair still compiles.
     */
    public ActivityStrobeBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout layout, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnColorStrobe, @NonNull ImageView strobeImage) {
        this.root = root;
        this.layout = layout;
        this.btnBack = btnBack;
        this.btnColorStrobe = btnColorStrobe;
        this.strobeImage = strobeImage;
    }

    @Override
    public final View getRoot() {
        // Returns root as a plain View, not as the RelativeLayout.
        return this.root;
    }
}
