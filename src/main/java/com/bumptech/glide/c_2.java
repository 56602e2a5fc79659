package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The code's name for the view-binding lookup: O(id, view) finds the child view with that id.
 */
public final class c_2 {
    public static <T extends View> T O(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }
}
