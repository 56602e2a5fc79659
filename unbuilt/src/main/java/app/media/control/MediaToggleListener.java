/*
 * Declares a single callback told whether playback is now playing.
 */
package app.media.control;

public interface MediaToggleListener {
    void onToggle(boolean isPlaying);
}
