/*
 * Shows the fourth onboarding page and loads one of two drawables into its bg ImageView through
 * Glide, onboard4_small when isSmall is true and onboard4 otherwise. The flag can be set before or
 * after the view exists. setSmall loads the image at once only when a binding is present, and
 * onViewCreated loads it for the flag's current value, so a value set early still takes effect.
 */
package app.onboard2;

import app.ui.binding.FrameOverlayBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.torreza.flashlightled.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class OnBoardPageFourFragment extends Fragment {
    /**
     * Defaults to false, so the full onboard4 image is shown unless setSmall(true) runs.
     */
    public boolean isSmall;
    public FrameOverlayBinding binding;

    public final void setSmall(boolean small) {
        this.isSmall = small;
        int resId = this.isSmall ? R.drawable.onboard4_small : R.drawable.onboard4;
        FrameOverlayBinding frameOverlayBinding = this.binding;
        // Before onCreateView has run, binding is null, so this call only stores the flag and
        // leaves the load to onViewCreated.
        ImageView imageView = frameOverlayBinding != null ? frameOverlayBinding.image : null;

        if (imageView != null) {
            com.bumptech.glide.Glide.with(this).load(resId).into(imageView);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The passed inflater and container are not used. Inflating with no parent and
        // attachToRoot false returns the layout's own root, which the cast below requires to be a
        // RelativeLayout.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_onboard_4, null, false);

        int i = R.id.bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);

        // A layout without a bg child fails at once with the resource name of the missing id,
        // instead of failing later at an image load.
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.binding = new FrameOverlayBinding((RelativeLayout) rootView, imageView, 3);

        return this.binding.getContainer();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Applies a flag that setSmall may have stored while no view existed.
        int resId = this.isSmall ? R.drawable.onboard4_small : R.drawable.onboard4;

        FrameOverlayBinding frameOverlayBinding = this.binding;
        ImageView imageView = frameOverlayBinding != null ? frameOverlayBinding.image : null;

        if (imageView != null) {
            com.bumptech.glide.Glide.with(this).load(resId).into(imageView);
        }
    }
}
