/*
 * Declares a single callback that receives new width and height values.
 */
package app.media.control;

public interface MediaSizeListener {
    void onSizeChanged(int newWidth, int newHeight);
}
