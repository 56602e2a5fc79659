// View binding of activity_fluid: the fluid's web view, the back button and the banner slot.
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views already found; it inflates and looks up nothing itself.
 */
public final class ActivityFluidBinding implements ViewBinding {
    /**
     * The ViewBinding contract: root is the view a screen sets as its content.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
    /**
     * Only root is marked NonNull; the other fields carry no annotation.
     */
    @NonNull
    public final LinearLayout root;
    public final FrameLayout adBottomContainer;
    public final FrameLayout adContainer;
    public final ImageView btnBack;
    public final WebView fluidView;

    /**
     * The constructor stores each view as passed, unchecked, so the other fields are null if a
     * caller passes null.
     */
    public ActivityFluidBinding(@NonNull LinearLayout root, FrameLayout adBottomContainer, FrameLayout adContainer,
                                ImageView btnBack, WebView fluidView) {
        this.root = root;
        this.adBottomContainer = adBottomContainer;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.fluidView = fluidView;
    }
}
