/*
 * Holds the item's view binding so the adapter reaches the image and delete views directly. The
 * binding's root becomes itemView.
 */
package ratedialog;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemThumbBinding;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {

    public final ItemThumbBinding binding;

    public ThumbViewHolder(ItemThumbBinding itemThumbBinding) {
        super(itemThumbBinding.rootView);
        binding = itemThumbBinding;
    }
}
