/*
 * Pairs a LinearLayout root with one ImageView. The constructor stores both and getRoot returns
 * the LinearLayout, so callers attach root to a parent and reach the picture through image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView image;

    public ImageRowBinding(@NonNull LinearLayout root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }
}
