/*
 * Bottom sheet with a single grant button, shown when the phone-state permission is refused.
 * onCreateView inflates the layout and binds the button, and onViewCreated then attaches the click
 * handler, so the binding must exist by that point. onGrantClick is set by the caller before the
 * sheet is shown.
 */
package app.synebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreza.flashlightled.R;

import app.core2.ActionHandler;
import app.sheet.SheetController;
import app.ui.binding.TextItemBinding;
import app.ui.clicks.ClickUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PermissionCallBottomSheet extends SheetController {
    public Function0<Unit> onGrantClick;
    public TextItemBinding viewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container argument is ignored and nothing is attached here; the fragment attaches
        // the returned view itself.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_permission_call_bottom_sheet, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnGrant);
        // A layout without btnGrant fails at once, with the resource name in the message, rather
        // than later on a null click target.
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.btnGrant);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) inflate;
        this.viewBinding = new TextItemBinding(root, textView, 2);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextItemBinding currentBinding = this.viewBinding;
        if (currentBinding != null) {
            TextView btnGrant = currentBinding.textView;
            Intrinsics.checkNotNullExpressionValue(btnGrant, "btnGrant");
            ClickUtils.setOnClick(btnGrant, new ActionHandler(this, 26));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
