/*
 * Holds the views of a screen built around a RecyclerView list. It also keeps a toolbar with
 * title, icon and image, a divider, an ad frame and a banner frame. header and footer are nested
 * FrameContainerBinding objects rather than views. getRoot returns the outer RelativeLayout, while
 * the nested bindings expose their own roots through their getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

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
    /**
     * header and footer share one type, and the constructor takes header before footer, so
     * swapping them compiles without error.
     */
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
     * Several arguments share types: icon and image are both ImageView, adContainer and
     * bannerContainer are both FrameLayout, and root, content and toolbar are all RelativeLayout.
     * Argument order is the only thing that keeps these apart.
     */
    public ListScreenBinding(@NonNull RelativeLayout root, @NonNull FrameContainerBinding header, @NonNull FrameContainerBinding footer, @NonNull RelativeLayout content, @NonNull View divider, @NonNull ImageView icon, @NonNull ImageView image, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerContainer, @NonNull RecyclerView list, @NonNull TextView title, @NonNull RelativeLayout toolbar) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.list = list;
        this.title = title;
        this.toolbar = toolbar;
    }
}
