/*
 * Declares one callback receiving the MediaView2 and the Android View clicked.
 */
package app.media.control;

import android.view.View;

public interface MediaViewClickListener {
    void onViewClicked(MediaView2 view, View clickedView);

}
