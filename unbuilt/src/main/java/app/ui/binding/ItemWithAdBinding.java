package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Row with an image, a content layout and a nested ad binding. The nested binding keeps its own
 * root view.
 */
public final class ItemWithAdBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final NativeAdBinding adBinding;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView image;

    /**
     * The two LinearLayout arguments share a type: the root comes first and the content layout
     * third.
     */
    public ItemWithAdBinding(@NonNull LinearLayout LinearLayout, @NonNull ImageView view, @NonNull LinearLayout LinearLayout2, @NonNull NativeAdBinding adLayoutBinding) {
        this.root = LinearLayout;
        this.image = view;
        this.content = LinearLayout2;
        this.adBinding = adLayoutBinding;
    }
}
