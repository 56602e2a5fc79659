/*
 * Holds the shake screen's views as typed fields. getRoot returns root, the outer RelativeLayout.
 * That is not shakeLayout, which is a separate view held alongside it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_shake: the painted root, Back and the shake hint.
 */
public final class ShakeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout shakeLayout;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView textShake;

    /**
     * The four views must come from one inflated layout, and nothing here checks that they belong
     * together.
     */
    public ShakeBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout shakeLayout, @NonNull ImageView btnBack,
                        @NonNull TextView textShake) {
        this.root = root;
        this.shakeLayout = shakeLayout;
        this.btnBack = btnBack;
        this.textShake = textShake;
    }
}
