/*
 * Holds the screen light layout's views as typed final fields, so its activity reaches them
 * without looking them up by id. The constructor takes each view once. getRoot hands back the
 * outer LinearLayout, which is the view an activity passes to setContentView.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_screen_light (ui.screen_light.ScreenLightActivity).
 */
public final class ScreenLightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout backBtn;
    @NonNull
    public final ViewStub bottomAdsHolder;
    @NonNull
    public final AppCompatButton colorButton;
    @NonNull
    public final AppCompatButton flashButton;
    @NonNull
    public final FrameLayout screen;

    public ScreenLightBinding(@NonNull LinearLayout root, @NonNull FrameLayout backBtn, @NonNull ViewStub bottomAdsHolder,
                              @NonNull AppCompatButton colorButton, @NonNull AppCompatButton flashButton,
                              @NonNull FrameLayout screen) {
        this.root = root;
        this.backBtn = backBtn;
        this.bottomAdsHolder = bottomAdsHolder;
        this.colorButton = colorButton;
        this.flashButton = flashButton;
        this.screen = screen;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
