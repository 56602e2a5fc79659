package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Screen with a toolbar, a list and two ad slots. header and footer are nested bindings, each with
 * its own root.
 */
public final class ListScreenBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameContainerBinding footer;
    @NonNull
    public final FrameContainerBinding header;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Twelve positional arguments. Header and footer bindings, icon and image views, and ad and
     * banner frames each share a type, so swapping a pair compiles silently.
     */
    public ListScreenBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameContainerBinding frameContainerBinding, @NonNull FrameContainerBinding frameContainerBinding2, @NonNull RelativeLayout relativeLayout2, @NonNull View view, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout3) {
        this.root = relativeLayout;
        this.header = frameContainerBinding;
        this.footer = frameContainerBinding2;
        this.content = relativeLayout2;
        this.divider = view;
        this.icon = imageView;
        this.image = imageView2;
        this.adContainer = frameLayout;
        this.bannerContainer = frameLayout2;
        this.list = recyclerView;
        this.title = textView;
        this.toolbar = relativeLayout3;
    }
}
