/*
 * Extends MediaComponent with binding a target and weakly referenced player, refresh, visibility,
 * release, background drawable and access to the underlying Android View.
 */
package app.media.control;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import component.MediaComponent;

public interface MediaView2 extends MediaComponent {
    void bindTarget(Object mediaTarget, WeakReference mediaPlayer, boolean showController);
    void refresh();
    void setVisible(boolean visible);
    void release();
    void setBackgroundDrawable(Drawable background);
    View getView();
}
