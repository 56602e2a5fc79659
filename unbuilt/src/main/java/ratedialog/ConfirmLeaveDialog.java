/*
 * Dialog fragment that cannot be cancelled and has two buttons, drawn in a full-size transparent
 * window with its content pinned to the bottom. onCreateView styles the window, inflates the
 * layout and checks that five required children exist. It then builds a binding that keeps only
 * the root and the two buttons. onViewCreated attaches a click action to each button, and each
 * action is tagged with its own index. onDestroyView drops the binding, so the binding is valid
 * only between onCreateView and onDestroyView.
 */
package ratedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.torreza.flashlightled.R;
import d4.ClickUtils;
import databinding.DialogConfirmLeaveBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ConfirmLeaveDialog extends DialogFragment {
    public DialogConfirmLeaveBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View root;
        // With this set, back presses and touches outside the content do not close the dialog.
        setCancelable(false);
        // getDialog returns null when the fragment is not shown as a dialog, and in that case this
        // check throws.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // Window features have to be requested before the dialog gets its content view, so this
        // runs before the view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen with a transparent background, so only the inflated layout's
        // own views are visible. Bottom gravity decides where that content sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(params);
        root = inflater.inflate(R.layout.dialog_confirm_leave_feedback, container, false);

        // The variable i always holds the id being checked, so the exception names the first
        // missing child. The background and the two text views are only checked for presence and
        // are not stored in the binding.
        int i = R.id.bg_confirm_dialog;
        View id = (LinearLayoutCompat) ViewBindings.findChildViewById(root, i);
        if (id != null) {
            i = R.id.good_button;
            AppCompatButton good = (AppCompatButton) ViewBindings.findChildViewById(root, i);
            if (good != null) {
                i = R.id.not_really_button;
                AppCompatButton not = (AppCompatButton) ViewBindings.findChildViewById(root, i);
                if (not != null) {
                    i = R.id.sub_title_text;
                    TextView sub = (TextView) ViewBindings.findChildViewById(root, i);
                    if (sub != null) {
                        i = R.id.title_text;
                        TextView title = (TextView) ViewBindings.findChildViewById(root, i);
                        if (title != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root type throws a ClassCastException.
                            RelativeLayout layout = (RelativeLayout) root;
                            binding = new DialogConfirmLeaveBinding(layout, good, not);
                            Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                            return layout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view hierarchy be released while the fragment object lives
        // on. Code that runs after this point must not read the binding.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This check throws if onViewCreated ever runs without a binding from onCreateView.
        Intrinsics.checkNotNull(binding);
        AppCompatButton button = binding.notReallyButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.notReallyButton");
        // Index 0 goes to the not-really button and index 1 to the good button. Each
        // DialogButtonAction receives this fragment along with its index.
        ClickUtils.setClickListener(button, new DialogButtonAction(this, 0));

        Intrinsics.checkNotNull(binding);
        button = binding.goodButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.goodButton");
        ClickUtils.setClickListener(button, new DialogButtonAction(this, 1));
    }

    @Override
    public int getTheme() {
        // DialogFragment applies this theme when it builds the dialog window.
        return R.style.CustomBottomSheetDialogTheme;
    }
}
