/*
 * The contract for shape models that build their render content for a given drawable and layer.
 */
package app.animation.content;

import androidx.annotation.Nullable;

import render.Content;

import lottie.LottieDrawable;
import layer.BaseLayer;

public interface ContentModel {
    /**
     * May return null when nothing should be drawn, as MergePaths does when merging is turned off.
     */
    @Nullable
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
