/*
 * Binds a RelativeLayout and one ImageView, with the RelativeLayout serving as the root. It is
 * reachable through both getContainer and getRoot, and the stored variant does not change which
 * view they return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameOverlayBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;
    /**
     * Taken from the constructor. getRoot's switch has only a default branch, so any value gives
     * the same root.
     */
    public final int variant;

    @NonNull
    public final ImageView image;

    public FrameOverlayBinding(@NonNull RelativeLayout container, @NonNull ImageView image, int variant) {
        this.variant = variant;
        this.container = container;
        this.image = image;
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
