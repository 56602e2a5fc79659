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

public final class ActivityOnboardBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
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
    @NonNull
    public final FrameLayout adContainerLeft;
    @NonNull
    public final FrameLayout adContainerRight;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityOnboardBinding(@NonNull LinearLayout linearLayout, @NonNull FrameContainerBinding frameContainerBinding, @NonNull FrameContainerBinding frameContainerBinding2, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ViewPager2 viewPager2) {
        this.root = linearLayout;
        this.nativeAdLayout = frameContainerBinding;
        this.altNativeAdLayout = frameContainerBinding2;
        this.adContainer = relativeLayout;
        this.nextButton = textView;
        this.startButton = textView2;
        this.buttonLabel = textView3;
        this.dotsIndicator = dotsIndicator;
        this.adContainerLeft = frameLayout;
        this.adContainerRight = frameLayout2;
        this.viewPager = viewPager2;
    }
}
