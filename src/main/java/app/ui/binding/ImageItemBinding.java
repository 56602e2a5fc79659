/*
 * Binds a RelativeLayout root, a second RelativeLayout and an ImageView. getRoot returns root, not
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    public final RelativeLayout container;
    public final ImageView image;

    public ImageItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container, @NonNull ImageView image) {
        this.root = root;
        this.container = container;
        this.image = image;
    }
}
