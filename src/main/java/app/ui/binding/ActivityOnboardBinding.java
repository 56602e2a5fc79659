// View binding of activity_on_board: the pager, its dots, the Next/Start buttons with their label and the two native ad slots.
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * A plain holder: the constructor stores its eleven arguments, and nothing is looked up or
 * checked, so every field is whatever the caller passed.
 */
public final class ActivityOnboardBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        // Returns root as a plain View; callers that need the LinearLayout read the root field.
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    /**
     * nativeAdLayout and altNativeAdLayout are bindings of the same type, not views; their own
     * views are reached through them.
     */
    @NonNull
    public final FrameContainerBinding nativeAdLayout;
    @NonNull
    public final FrameContainerBinding altNativeAdLayout;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final TextView startButton;
    @NonNull
    public final TextView buttonLabel;
    @NonNull
    public final DotsIndicator dotsIndicator;
    /**
     * adContainerLeft and adContainerRight are FrameLayouts kept apart from adContainer, which is
     * a RelativeLayout.
     */
    @NonNull
    public final FrameLayout adContainerLeft;
    @NonNull
    public final FrameLayout adContainerRight;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Same-typed arguments sit next to each other (the two FrameContainerBindings; the three
     * TextViews nextButton, startButton and buttonLabel; the two FrameLayouts), so a swap among
     * them compiles and quietly lands in the wrong field.
     */
    public ActivityOnboardBinding(@NonNull LinearLayout root, @NonNull FrameContainerBinding nativeAdLayout, @NonNull FrameContainerBinding altNativeAdLayout, @NonNull RelativeLayout adContainer, @NonNull TextView nextButton, @NonNull TextView startButton, @NonNull TextView buttonLabel, @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout adContainerLeft, @NonNull FrameLayout adContainerRight, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.nativeAdLayout = nativeAdLayout;
        this.altNativeAdLayout = altNativeAdLayout;
        this.adContainer = adContainer;
        this.nextButton = nextButton;
        this.startButton = startButton;
        this.buttonLabel = buttonLabel;
        this.dotsIndicator = dotsIndicator;
        this.adContainerLeft = adContainerLeft;
        this.adContainerRight = adContainerRight;
        this.viewPager = viewPager;
    }
}
