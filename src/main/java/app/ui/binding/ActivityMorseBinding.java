// View binding of activity_morse: the text input or its preview, the Morse output, the empty view
// and the native ad slot.
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityMorseBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView editButton;
    public final TextView previewText;
    public final LinearLayout inputGroup;
    public final EditText inputField;
    /**
     * btnTranslate, btnEditMorse and btnPlay are typed only as View, so any kind of view may sit
     * under those ids.
     */
    public final View btnTranslate;
    public final FrameLayout translateView;
    public final LinearLayout outputGroup;
    public final TextView outputText;
    public final View btnEditMorse;
    public final View btnPlay;
    public final TextView emptyView;
    public final LinearLayout containerAdsNative;
    public final NativeAdBinding nativeRefLayout;

    /**
     * Private, so bind is the only way in. Views are looked up in declaration order, and the first
     * missing id aborts construction.
     */
    private ActivityMorseBinding(LinearLayout root) {
        this.root = root;
        btnBack = find(root, R.id.btnBack);
        editButton = find(root, R.id.editButton);
        previewText = find(root, R.id.previewText);
        inputGroup = find(root, R.id.inputGroup);
        inputField = find(root, R.id.inputField);
        btnTranslate = find(root, R.id.btnTranslate);
        translateView = find(root, R.id.translateView);
        outputGroup = find(root, R.id.outputGroup);
        outputText = find(root, R.id.outputText);
        btnEditMorse = find(root, R.id.btnEditMorse);
        btnPlay = find(root, R.id.btnPlay);
        emptyView = find(root, R.id.emptyView);
        containerAdsNative = find(root, R.id.containerAdsNative);
        // The view under nativeRefLayout is found like the rest, then passed to
        // NativeAdBinding.bind to get its own binding.
        nativeRefLayout = NativeAdBinding.bind(find(root, R.id.nativeRefLayout));
    }

    public static ActivityMorseBinding bind(@NonNull View view) {
        // The cast throws ClassCastException for a view that is not a LinearLayout, before any
        // lookup runs.
        return new ActivityMorseBinding((LinearLayout) view);
    }

    // Fails with the name of a required view that is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // T is erased, so a view of the wrong type passes this line and fails with
        // ClassCastException at the field assignment in the constructor.
        return (T) view;
    }
}
