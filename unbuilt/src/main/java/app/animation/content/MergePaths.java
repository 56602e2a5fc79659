/*
 * A model for a merge-paths step that keeps only an int mode and a hidden flag. Its content is
 * created only when the drawable has merge paths switched on.
 */
package app.animation.content;

import androidx.annotation.Nullable;

import render.Content;
import render.MergePathsContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import util.NullChecks;
import logging.Logger;

public final class MergePaths implements ContentModel {
    public final int mode;
    public final boolean hidden;

    public MergePaths(String name, int mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // When mergePathsEnabled is false, a warning is logged and null is returned. The caller
        // then gets no content for this step instead of an exception.
        if (drawable.mergePathsEnabled) {
            return new MergePathsContent(this);
        }
        Logger.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MergePaths{mode=");
        // mode is printed through NullChecks.mergeModeName rather than as its raw int.
        stringBuilder.append(NullChecks.mergeModeName(this.mode));
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
