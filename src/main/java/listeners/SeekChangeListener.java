/*
 * Holds the callbacks FlashSeekBar makes on touch; onTouchEnd passes the bar so its stop can be
 * read.
 */
package listeners;

import com.torreza.flashlightled.ui.custom.FlashSeekBar;

/** Hears a FlashSeekBar's touch: its start, and its end once the cursor rests on a stop. */
public interface SeekChangeListener {
    void onTouchStart();

    void onTouchEnd(FlashSeekBar seekBar);
}
