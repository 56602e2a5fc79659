/*
 * Exposes the native ad slot as a nested binding inside the main screen's binding, together with
 * the FrameLayout that an ad view goes into.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ad_native_container, the other version's native ad slot. Root and container are the
 * same FrameLayout.
 */
public final class AdNativeContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout adNativeContainer;

    /**
     * The constructor stores both arguments as given.
     */
    public AdNativeContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout adNativeContainer) {
        this.root = root;
        this.adNativeContainer = adNativeContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
