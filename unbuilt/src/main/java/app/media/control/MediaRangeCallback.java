/*
 * Declares playback lifecycle hooks plus a setRange call taking limit and max.
 */
package app.media.control;

public interface MediaRangeCallback {
    void onPlay();
    void onStart();
    void setRange(long limit, long max);
    void onFinish();
    void onPause();
}
