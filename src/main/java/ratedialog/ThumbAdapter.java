/*
 * Adapter that shows a list of image Uris as thumbnails, where a null entry is drawn as an
 * add-image slot instead of a picture. onCreateViewHolder inflates the item layout and wraps its
 * two child views in a binding held by a ThumbViewHolder. onBindViewHolder then takes one of two
 * branches: it either loads the Uri with Glide and shows a delete button tied to that Uri, or it
 * shows a tinted add icon whose image click goes to a handler built with this adapter. Holders are
 * recycled between both kinds of row, so binding undoes what the other kind set.
 */
package ratedialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.core2.ActionHandler;
import app.ui.click.ViewClickHandler;
import com.fenvano.baseapp.utils.view.SquareRelativeLayout;
import com.bumptech.glide.Glide;
import com.torreza.flashlightled.R;
import com.google.android.material.imageview.ShapeableImageView;
import app.ui.clicks.ClickUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import databinding.ItemThumbBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import androidx.viewbinding.ViewBindings;

public final class ThumbAdapter extends RecyclerView.Adapter {

    /**
     * Entries are Uris or null, and a null entry is bound as the add slot. The row count and the
     * row positions come straight from this list.
     */
    public final ArrayList items;
    public final Context appContext;
    public final Context context;
    public Function1<Uri, Unit> deleteListener;
    public Function0<Unit> clickListener;

    public ThumbAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        // The list starts empty, so the adapter shows no rows until entries are added.
        items = new ArrayList();
        appContext = this.context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A non-Uri entry would fail this cast with a ClassCastException. A null entry passes the
        // cast and selects the add-slot branch below.
        Uri url = (Uri) this.items.get(position);
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
        View root = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(root, "itemView");
        // The row click is rebuilt on every bind with the current position, so a recycled holder
        // does not keep the position of its earlier row.
        ClickUtils.setOnClick(root, new ThumbClickAction(holder, position));
        holder.itemView.setOnLongClickListener(new ConsumeLongClickListener(holder, position));
        if (url != null) {
            Context context = holder.itemView.getContext();
            // Resource URIs also get the resource's theme and signature applied.
            // A holder recycled from the add slot drops that slot's tint before the image loads.
            holder.binding.ivImage.clearColorFilter();
            Glide.with(context).load(url).into(holder.binding.ivImage);
            holder.binding.deleteAction.setVisibility(View.VISIBLE);
        } else {
            holder.binding.deleteAction.setVisibility(View.GONE);
            ShapeableImageView view = holder.binding.ivImage;
            // The tint is applied only in this branch, which is why the image branch above clears
            // it.
            view.setImageResource(R.drawable.ic_add_image);
            Context context = holder.itemView.getContext();
            view.setColorFilter(ContextCompat.getColor(context, R.color.img_add));
        }

        // This second test of the same null condition wires the clicks. An image row gets a delete
        // click bound to its own Uri, and the add slot gets a click on the image itself.
        if (url != null) {
            ImageView image = holder.binding.deleteAction;
            Intrinsics.checkNotNullExpressionValue(image, "holder.itemBinding.deleteAction");
            ClickUtils.setOnClick(image, new ViewClickHandler(3, this, url));
            // A holder recycled from the add slot loses that slot's picker click on its image.
            holder.binding.ivImage.setOnClickListener(null);
        } else {
            Function1 callback = new ActionHandler(this, 9);
            ShapeableImageView view = holder.binding.ivImage;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemBinding.ivImage");
            ClickUtils.setOnClick(view, callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View root = inflater.inflate(R.layout.item_thumb_image, parent, false);
        // The variable i always holds the id being looked up, so the exception below names
        // whichever required child was missing.
        int i = R.id.delete_action;
        ImageView view = (ImageView) ViewBindings.findChildViewById(root, i);
        if (view != null) {
            i = R.id.iv_image;

            ShapeableImageView view2 = (ShapeableImageView) ViewBindings.findChildViewById(root, i);
            if (view2 != null) {
                // The cast assumes the layout's root is a SquareRelativeLayout; any other root
                // type throws a ClassCastException here.
                ItemThumbBinding binding = new ItemThumbBinding((SquareRelativeLayout) root, view, view2);
                return new ThumbViewHolder(binding);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when the list shifts.
        // RecyclerView only uses these ids when stable ids are turned on.
        return position;
    }
}
