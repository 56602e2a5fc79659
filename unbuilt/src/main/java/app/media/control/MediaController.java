/*
 * Declares a player contract with no behavior of its own: queries for position, duration, buffered
 * position, bitrate, repeat mode and state, transport commands such as play, pause, seekTo and
 * playFrom, switches for shuffle, looping, muting and scrubbing, and registration of toggle, size,
 * progress and event listeners, plus access to the MediaView2 renderer.
 */
package app.media.control;

import controls.PlayerControls;
import events.PlayerEventListener;

public interface MediaController {
    long getPosition();
    PlayerControls getControls();
    boolean isEmpty();
    void   release();
    boolean isReady();
    boolean isBuffering();
    boolean isPlaying();
    void setScrubbing(boolean value);
    boolean isEnded();
    void   setShuffle(boolean value);
    void   setLooping(boolean value);
    void   reset();
    void   playFrom(long value);
    void seekTo (long positionMs);
    void   setPlayWhenReady(boolean play);
    void   pause();
    void   play();
    long   getDuration();
    void setMuted(boolean mute);
    void setMutedWithMode(boolean mute, int mode);
    void addListener(MediaToggleListener listener);
    void setOnSizeChanged(MediaSizeListener listener);
    void setOnProgress(MediaTimedCallback listener);
    long   getBufferedPosition();
    long   getBitrate();
    int    getRepeatMode();
    int    getState();
    boolean removeListener(PlayerEventListener listener);
    void    setListener(PlayerEventListener listener);
    void    setDelay(long delayMs);
    MediaView2 getRenderer();
}
