// View binding of activity_sync: the coloured root, the option group and its title, Start/Stop and Back.
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySyncBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        // Returns root as a plain View; the typed LinearLayout is the root field.
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    /**
     * colorView is a LinearLayout distinct from root, though both share the type.
     */
    @NonNull
    public final LinearLayout colorView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * startBtn is typed Button, the only Button among these views.
     */
    @NonNull
    public final Button startBtn;
    @NonNull
    public final TextView optionsTitle;

    /**
     * Only stores the six arguments, with no lookups or checks. root and colorView are both
     * LinearLayouts, so a swap between them compiles.
     */
    public ActivitySyncBinding(@NonNull LinearLayout root, @NonNull LinearLayout colorView, @NonNull ImageView btnBack,
                               @NonNull RadioGroup radioGroup, @NonNull Button startBtn, @NonNull TextView optionsTitle) {
        this.root = root;
        this.colorView = colorView;
        this.btnBack = btnBack;
        this.radioGroup = radioGroup;
        this.startBtn = startBtn;
        this.optionsTitle = optionsTitle;
    }
}
