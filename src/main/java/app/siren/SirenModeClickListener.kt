/*
 * Handles a tap on one of five siren modes, chosen by the mode number given at construction, by
 * changing the state of the SirenActivity it receives. Each mode marks its own indicator in the
 * SirenBinding as selected, replaces the activity's shared MediaPlayer with a looping sound, and
 * starts a coroutine that crossfades the root background between two colours forever. The activity
 * holds the player and five job fields, one per mode, and each branch cancels all five before
 * storing its own new job there. The loops run in the activity's lifecycleScope, so they also stop
 * when that lifecycle is destroyed.
 */
package app.siren

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SirenBinding
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.disco_light.siren.SirenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Selects a siren mode: marks it as selected, plays its looping sound and starts
// its background colour loop after cancelling the loops of the other modes.
class SirenModeClickListener(
    private val activity: SirenActivity,
    private val mode: Int
) : (View) -> Unit {

    /**
     * The listener is a (View) -> Unit so it can be passed directly as a click lambda; the tapped
     * view is never read, and the work done depends only on mode. Each branch follows the same
     * order: indicators, sound, colour drawables, cancelling the old loops, then launching the new
     * one.
     */
    override fun invoke(view: View) {
        // Mode 0 is the siren (red and black, 1000 ms fades), 1 police (blue and red), 2 alarm
        // (yellow and black), 3 biohazard (green and black) and 4 fire (two resource colours);
        // modes 1 to 4 use 500 ms fades, and any other value goes back through handleBackPress.
        when (mode) {
            0 -> {
                (activity.binding as SirenBinding).sirenSelected.visibility = View.VISIBLE
                (activity.binding as SirenBinding).policeSelected.visibility = View.GONE
                (activity.binding as SirenBinding).alarmSelected.visibility = View.GONE
                (activity.binding as SirenBinding).biohazardSelected.visibility = View.GONE
                (activity.binding as SirenBinding).fireSelected.visibility = View.GONE
                // The try covers only the sound. A failure is printed and the branch goes on, so
                // the background loop still starts without audio; MediaPlayer.create returns null
                // when it cannot create the player, and the !! below then throws inside this try.
                try {
                    // The old player is stopped and released only while it is playing.
                    if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.stop()
                        activity.mediaPlayer?.release()
                    }
                    // MediaPlayer.create returns a player that is already prepared, which is why
                    // start can be called at once without prepare.
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.siren)
                    // Looping keeps the sound going until another tap replaces the player.
                    activity.mediaPlayer!!.isLooping = true
                    activity.mediaPlayer!!.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // The same two drawables back both crossfaders. crossfader1 fades from red to
                // black and crossfader2 from black to red, so each half-cycle starts on the colour
                // the previous one ended on.
                val initialColors = arrayOf(ColorDrawable(Color.RED), ColorDrawable(Color.BLACK))
                val crossfader1 = TransitionDrawable(initialColors)
                // reversed() returns a List, and toTypedArray turns it back into the Array that
                // the TransitionDrawable constructor takes.
                val crossfader2 = TransitionDrawable(initialColors.reversed().toTypedArray())
                // The loops of this mode, tapped again, and of the other four modes are cancelled
                // before this one is launched, so only one loop swaps the root background.
                if (activity.sirenTone != null) activity.sirenTone!!.cancel()
                if (activity.policeTone != null) activity.policeTone!!.cancel()
                if (activity.warningTone != null) activity.warningTone!!.cancel()
                if (activity.warTone != null) activity.warTone!!.cancel()
                if (activity.fireTone != null) activity.fireTone!!.cancel()
                // The loop runs on Dispatchers.Default and switches to the main thread only to
                // touch the view. The job is stored so that the next tap, on any mode, can cancel
                // it.
                activity.sirenTone = activity.lifecycleScope.launch(Dispatchers.Default) {
                    // isActive is checked once per full cycle; a cancel during delay also ends the
                    // loop, because delay is cancellable.
                    while (isActive) {
                        // Views may only be changed on the main thread, so each background swap
                        // and transition start runs inside withContext(Dispatchers.Main).
                        withContext(Dispatchers.Main) {
                            // Setting the background and calling startTransition shows the first
                            // layer and fades to the second over 1000 ms.
                            activity.binding.root.background = crossfader1
                            crossfader1.startTransition(1000)
                        }
                        // The delay matches the fade length, so the next swap comes as the fade
                        // ends: red to black takes 1000 ms, black to red another 1000 ms, and a
                        // full cycle takes about 2000 ms.
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            // crossfader2 starts on black, the colour crossfader1 just finished
                            // on, so the swap itself causes no visible jump.
                            activity.binding.root.background = crossfader2
                            crossfader2.startTransition(1000)
                        }
                        delay(1000)
                    }
                }
            }

            // Police mode repeats the mode 0 steps with its own indicator, sound, colours and job
            // field.
            1 -> {
                (activity.binding as SirenBinding).sirenSelected.visibility = View.GONE
                (activity.binding as SirenBinding).policeSelected.visibility = View.VISIBLE
                (activity.binding as SirenBinding).alarmSelected.visibility = View.GONE
                (activity.binding as SirenBinding).biohazardSelected.visibility = View.GONE
                (activity.binding as SirenBinding).fireSelected.visibility = View.GONE
                try {
                    if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.stop()
                        activity.mediaPlayer?.release()
                    }
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.police)
                    activity.mediaPlayer!!.isLooping = true
                    activity.mediaPlayer!!.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Blue fades to red and back with 500 ms fades, so one full cycle takes about 1000
                // ms, twice as fast as mode 0.
                val initialColors = arrayOf(ColorDrawable(Color.BLUE), ColorDrawable(Color.RED))
                val crossfader1 = TransitionDrawable(initialColors)
                val crossfader2 = TransitionDrawable(initialColors.reversed().toTypedArray())
                // This mode cancels its own previous job first, then the other four, so a repeated
                // tap does not leave two loops running.
                if (activity.policeTone != null) activity.policeTone!!.cancel()
                if (activity.sirenTone != null) activity.sirenTone!!.cancel()
                if (activity.warningTone != null) activity.warningTone!!.cancel()
                if (activity.warTone != null) activity.warTone!!.cancel()
                if (activity.fireTone != null) activity.fireTone!!.cancel()
                // The police loop is kept in policeTone, which every other branch cancels before
                // it starts its own loop.
                activity.policeTone = activity.lifecycleScope.launch(Dispatchers.Default) {
                    while (isActive) {
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader1
                            crossfader1.startTransition(500)
                        }
                        delay(500)
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader2
                            crossfader2.startTransition(500)
                        }
                        delay(500)
                    }
                }
            }

            // Alarm mode repeats the same steps with the alarm1 sound and the alarmSelected
            // indicator.
            2 -> {
                (activity.binding as SirenBinding).sirenSelected.visibility = View.GONE
                (activity.binding as SirenBinding).policeSelected.visibility = View.GONE
                (activity.binding as SirenBinding).alarmSelected.visibility = View.VISIBLE
                (activity.binding as SirenBinding).biohazardSelected.visibility = View.GONE
                (activity.binding as SirenBinding).fireSelected.visibility = View.GONE
                try {
                    if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.stop()
                        activity.mediaPlayer?.release()
                    }
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.alarm1)
                    activity.mediaPlayer!!.isLooping = true
                    activity.mediaPlayer!!.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Yellow and black alternate with 500 ms fades, a full cycle of about 1000 ms.
                val initialColors = arrayOf(ColorDrawable(Color.YELLOW), ColorDrawable(Color.BLACK))
                val crossfader1 = TransitionDrawable(initialColors)
                val crossfader2 = TransitionDrawable(initialColors.reversed().toTypedArray())
                // Mode 2's own job lives in warningTone, so that field is cancelled first here.
                if (activity.warningTone != null) activity.warningTone!!.cancel()
                if (activity.sirenTone != null) activity.sirenTone!!.cancel()
                if (activity.policeTone != null) activity.policeTone!!.cancel()
                if (activity.warTone != null) activity.warTone!!.cancel()
                if (activity.fireTone != null) activity.fireTone!!.cancel()
                // The loop is stored in warningTone, the field the other four branches cancel for
                // this mode.
                activity.warningTone = activity.lifecycleScope.launch(Dispatchers.Default) {
                    while (isActive) {
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader1
                            crossfader1.startTransition(500)
                        }
                        delay(500)
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader2
                            crossfader2.startTransition(500)
                        }
                        delay(500)
                    }
                }
            }

            // Biohazard mode repeats the same steps with the biohazard sound and the
            // biohazardSelected indicator.
            3 -> {
                (activity.binding as SirenBinding).sirenSelected.visibility = View.GONE
                (activity.binding as SirenBinding).policeSelected.visibility = View.GONE
                (activity.binding as SirenBinding).alarmSelected.visibility = View.GONE
                (activity.binding as SirenBinding).biohazardSelected.visibility = View.VISIBLE
                (activity.binding as SirenBinding).fireSelected.visibility = View.GONE
                try {
                    if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.stop()
                        activity.mediaPlayer?.release()
                    }
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.biohazard)
                    activity.mediaPlayer!!.isLooping = true
                    activity.mediaPlayer!!.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Green and black alternate with 500 ms fades.
                val initialColors = arrayOf(ColorDrawable(Color.GREEN), ColorDrawable(Color.BLACK))
                val crossfader1 = TransitionDrawable(initialColors)
                val crossfader2 = TransitionDrawable(initialColors.reversed().toTypedArray())
                // warTone holds this mode's previous loop, so it is cancelled first.
                if (activity.warTone != null) activity.warTone!!.cancel()
                if (activity.sirenTone != null) activity.sirenTone!!.cancel()
                if (activity.policeTone != null) activity.policeTone!!.cancel()
                if (activity.warningTone != null) activity.warningTone!!.cancel()
                if (activity.fireTone != null) activity.fireTone!!.cancel()
                // Mode 3's loop is kept in warTone, so every mode, 3 included, cancels it through
                // that field.
                activity.warTone = activity.lifecycleScope.launch(Dispatchers.Default) {
                    while (isActive) {
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader1
                            crossfader1.startTransition(500)
                        }
                        delay(500)
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader2
                            crossfader2.startTransition(500)
                        }
                        delay(500)
                    }
                }
            }

            // Fire mode repeats the same steps with the fire sound and the fireSelected indicator.
            4 -> {
                (activity.binding as SirenBinding).sirenSelected.visibility = View.GONE
                (activity.binding as SirenBinding).policeSelected.visibility = View.GONE
                (activity.binding as SirenBinding).alarmSelected.visibility = View.GONE
                (activity.binding as SirenBinding).biohazardSelected.visibility = View.GONE
                (activity.binding as SirenBinding).fireSelected.visibility = View.VISIBLE
                try {
                    if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.stop()
                        activity.mediaPlayer?.release()
                    }
                    activity.mediaPlayer = MediaPlayer.create(activity, R.raw.fire)
                    activity.mediaPlayer!!.isLooping = true
                    activity.mediaPlayer!!.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Unlike the other modes, both colours are read from colour resources rather than
                // Color constants. The loop alternates between background_siren and
                // background_fire.
                val initialColors = arrayOf(
                    ColorDrawable(activity.resources.getColor(R.color.background_siren)),
                    ColorDrawable(activity.resources.getColor(R.color.background_fire))
                )
                val crossfader1 = TransitionDrawable(initialColors)
                val crossfader2 = TransitionDrawable(initialColors.reversed().toTypedArray())
                // fireTone holds this mode's previous loop, so it is cancelled first, then the
                // other four.
                if (activity.fireTone != null) activity.fireTone!!.cancel()
                if (activity.sirenTone != null) activity.sirenTone!!.cancel()
                if (activity.policeTone != null) activity.policeTone!!.cancel()
                if (activity.warningTone != null) activity.warningTone!!.cancel()
                if (activity.warTone != null) activity.warTone!!.cancel()
                // This job is cancelled by every mode, 4 included, through fireTone.
                activity.fireTone = activity.lifecycleScope.launch(Dispatchers.Default) {
                    // This loop has the same 500 ms fade-and-delay rhythm as modes 1 to 3, with a
                    // full cycle of about 1000 ms.
                    while (isActive) {
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader1
                            crossfader1.startTransition(500)
                        }
                        delay(500)
                        withContext(Dispatchers.Main) {
                            activity.binding.root.background = crossfader2
                            crossfader2.startTransition(500)
                        }
                        delay(500)
                    }
                }
            }

            else -> activity.handleBackPress()
        }
    }
}
