/*
 * Declares stop, time-and-index scheduling or positioning, and range hooks.
 */
package app.media.control;

public interface MediaTimedCallback {
    void stop();
    void scheduleAt(long timeMs, int index);
    void setPosition(long timeMs, int index);
    void setRange(long limit, long max);
}
