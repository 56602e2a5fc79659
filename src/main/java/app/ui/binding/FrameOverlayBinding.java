package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * container doubles as the root, so getRoot and getContainer return the same view.
 */
public final class FrameOverlayBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;
    public final int variant;

    @NonNull
    public final ImageView image;

    /**
     * variant is stored, but every value makes getRoot return container.
     */
    public FrameOverlayBinding(@NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, int i) {
        this.variant = i;
        this.container = relativeLayout2;
        this.image = imageView;
    }

    @NonNull
    public final RelativeLayout getContainer() {
        return container;
    }

    /**
     * Provides access to the root view.
     *
     * @return The root view of this binding.
     */
    @Override
    public final View getRoot() {
        switch (variant) {
            default:
                return container;
        }
    }
}
