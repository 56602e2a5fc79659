/*
 * Wraps a FrameLayout root and one container frame. variant is stored, but getRoot returns root
 * for every value because its switch has only a default branch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.root;
        }
    }
    public final int variant;
    public final FrameLayout root;
    public final FrameLayout container;

    public FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout container, int variant) {
        this.variant = variant;
        this.root = root;
        this.container = container;
    }

    /**
     * Defaults variant to 4 for callers that do not choose one.
     */
    public FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.variant = 4;
        this.root = root;
        this.container = container;
    }
}
