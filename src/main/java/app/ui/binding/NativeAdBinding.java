/*
 * Checks that an inflated native ad layout contains each child view the ad code needs, then wraps
 * its top FrameLayout. bind looks up ten ids one after another and stops at the first that is
 * absent. The single throw at the end reports whichever id was assigned last. Only the top frame
 * is kept: the child views are checked for presence and then dropped, so later code must find them
 * again by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torreza.flashlightled.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    // Fails with the name of the first required child view that is missing
    public static NativeAdBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain breaks it still names the view
        // that failed. For example, if ad_body is missing, id holds R.id.ad_body when the throw
        // runs.
        int id = R.id.ad_advertiser;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.ad_app_icon;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.ad_body;
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.ad_call_to_action;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.ad_headline;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.ad_media;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                // The cast happens only after six lookups have passed. A view that
                                // is not a FrameLayout fails here with ClassCastException instead
                                // of the missing-view error.
                                FrameLayout frameLayout = (FrameLayout) view;
                                id = R.id.ad_price;
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.ad_unit_content;
                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.native_ad_view;
                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                            id = R.id.shimmer_view_container;
                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                // The same frame becomes both root and container,
                                                // with variant 1.
                                                return new NativeAdBinding(frameLayout, frameLayout, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    /**
     * Returns root for any variant, since the switch has only a default branch.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.root;
        }
    }
    public final int variant;
    @NonNull
    public final FrameLayout container;
    public final FrameLayout root;

    public NativeAdBinding(@NonNull FrameLayout root, @NonNull FrameLayout container, int variant) {
        this.variant = variant;
        this.root = root;
        this.container = container;
    }
}
