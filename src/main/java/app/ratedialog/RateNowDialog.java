/*
 * Shows a bottom-anchored, cancelable prompt with a title, two answer buttons and a close icon,
 * built as a DialogFragment. onCreateView sets up the window and binds the inflated layout.
 * onViewCreated then fills the title, attaches the back-key listener and a click handler to each
 * control, and finally runs the shown callback. The binding lives only between onCreateView and
 * onDestroyView, and the dismiss callback fires whenever the dialog is dismissed.
 */
package app.ratedialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.torreza.flashlightled.R;
import databinding.RateNowBinding;
import app.ui.clicks.ClickUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class RateNowDialog extends DialogFragment {
    public RateNowBinding binding;
    /**
     * Optional hooks set by the caller, each invoked only if non-null: the dismiss hook after the
     * fragment's own dismiss handling, and the shown hook once the view is fully wired.
     */
    public Function0 onDismissCallback;
    public Function0 onShownCallback;

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Cancelable, so the framework may also cancel it, in addition to the key listener and the
        // close icon.
        setCancelable(true);
        Dialog dialog = getDialog();
        // Both checks throw when the fragment has no dialog window, as happens when it is used as
        // an ordinary embedded fragment.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the transparent background set above, only the inflated layout draws anything.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(attributes);
        View inflate = layoutInflater.inflate(R.layout.dialog_rate_now, viewGroup, false);
        // i always holds the id of the view being looked up, so if any lookup returns null the
        // exception below names that view.
        int i = R.id.bg_rating_now;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
        if (linearLayoutCompat != null) {
            i = R.id.btn_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = R.id.good_button;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, i);
                if (appCompatButton != null) {
                    i = R.id.icon_mood_3;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView2 != null) {
                        i = R.id.not_really_button;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, i);
                        if (appCompatButton2 != null) {
                            i = R.id.title_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                // The background container and the mood icon are only checked for
                                // presence; the binding keeps the root, the close icon, both
                                // buttons and the title.
                                this.binding = new RateNowBinding(relativeLayout, imageView, appCompatButton, appCompatButton2, textView);
                                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                                return relativeLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // A layout lacking any required view fails here, at view creation, rather than later at
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Kind 0 makes the key listener treat this fragment as a RateNowDialog and dismiss it
            // on back.
            dialog.setOnKeyListener(new KeyDismissListener(this, 0));
        }
        RateNowBinding rateNowBinding = this.binding;
        Intrinsics.checkNotNull(rateNowBinding);
        String string = getString(R.string.text_title_rate_now);
        String string2 = getString(R.string.app_name);
        // The title is the rate-now text and the app name, on two lines.
        rateNowBinding.titleText.setText(string + "\n" + string2);
        RateNowBinding rateNowBinding2 = this.binding;
        Intrinsics.checkNotNull(rateNowBinding2);
        AppCompatButton appCompatButton = rateNowBinding2.notReallyButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.notReallyButton");
        // Each control gets its own index on a handler bound to this fragment: 0 for not-really, 1
        // for close, 2 for good.
        ClickUtils.setOnClick(appCompatButton, new RatingDialogClickHandler(0, this));
        RateNowBinding rateNowBinding3 = this.binding;
        Intrinsics.checkNotNull(rateNowBinding3);
        ImageView imageView = rateNowBinding3.btnClose;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.btnClose");
        ClickUtils.setOnClick(imageView, new RatingDialogClickHandler(1, this));
        RateNowBinding rateNowBinding4 = this.binding;
        Intrinsics.checkNotNull(rateNowBinding4);
        AppCompatButton appCompatButton2 = rateNowBinding4.goodButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton2, "binding.goodButton");
        ClickUtils.setOnClick(appCompatButton2, new RatingDialogClickHandler(2, this));
        // Runs last, so a caller reacting to the shown hook sees the title and all click handlers
        // in place.
        Function0 action = this.onShownCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released while the fragment lives on;
        // any code that reads binding after this point fails its null checks.
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // The hook fires on every dismissal, whichever control or key caused it, after the
        // superclass has handled it.
        Function0 action = this.onDismissCallback;
        if (action != null) {
            action.invoke();
        }
    }
}
