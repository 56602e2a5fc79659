/*
 * Gives one feedback thumbnail's views as final fields; getRoot returns the square root layout, so
 * each thumbnail is as tall as it is wide.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.fenvano.baseapp.utils.view.SquareRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_thumb_image, one feedback screenshot thumbnail (ThumbAdapter).
 */
public final class ItemThumbBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    @NonNull
    public final SquareRelativeLayout rootView;
    /**
     * An ImageView apart from the picture: the control for removing this thumbnail.
     */
    @NonNull
    public final ImageView deleteAction;
    /**
     * A ShapeableImageView, so the layout can give the picture a shape such as rounded corners.
     */
    @NonNull
    public final ShapeableImageView ivImage;

    public ItemThumbBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView deleteAction, @NonNull ShapeableImageView ivImage) {
        this.rootView = rootView;
        this.deleteAction = deleteAction;
        this.ivImage = ivImage;
    }
}
