/*
 * Gives the gradient screen's views as final fields set once by the constructor; getRoot returns
 * root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_gradient: the painted root, Back and the gradient-type label (extra).
 */
public final class GradientBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    /**
     * A RelativeLayout separate from root.
     */
    @NonNull
    public final RelativeLayout gradientLayout;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView extra;

    /**
     * root and gradientLayout share a type and come first and second, so swapping them compiles
     * but wires the wrong view.
     */
    public GradientBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout gradientLayout, @NonNull ImageView btnBack,
                           @NonNull TextView extra) {
        this.root = root;
        this.gradientLayout = gradientLayout;
        this.btnBack = btnBack;
        this.extra = extra;
    }
}
