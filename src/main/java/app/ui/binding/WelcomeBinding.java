// View binding of activity_welcome: the Start button and the welcome image.
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WelcomeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    /**
     * btnStart is typed LinearLayout, not a button widget.
     */
    @NonNull
    public final LinearLayout btnStart;
    @NonNull
    public final ImageView welcomeImg;

    /**
     * Only stores its three arguments; no view is looked up or checked, and getRoot returns root
     * as a plain View.
     */
    public WelcomeBinding(@NonNull LinearLayout root, @NonNull LinearLayout btnStart, @NonNull ImageView welcomeImg) {
        this.root = root;
        this.btnStart = btnStart;
        this.welcomeImg = welcomeImg;
    }
}
