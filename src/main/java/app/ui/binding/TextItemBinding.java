/*
 * Binds a LinearLayout root and one TextView. The variant value is stored, but getRoot returns
 * root whatever it is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.root;
        }
    }
    public final int variant;
    public final LinearLayout root;
    public final TextView textView;

    public TextItemBinding(LinearLayout root, @NonNull TextView textView, int variant) {
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }
}
