/*
 * Decides, on each phone-state broadcast, whether a CallService should flash for an incoming call.
 * The time window, ringer-mode settings, battery condition and call state are checked in turn, and
 * any check that fails ends in the service's releaseResources. A ringing call that passes every
 * check gets a new Torch and a new IO coroutine scope running the service's monitorCallState. The
 * service owns torch, blinker and callSession, and this receiver overwrites them on each
 * qualifying ringing broadcast.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import camera.Torch
import app.core.AppSettings
import com.torreza.flashlightled.services.CallService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.CoroutineUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Shared receiver: `kind` selects the type of `target` and how each broadcast is handled.
// Kind 4: CallService's call flash.
class EventReceiver(
    private var target: Any?,
    private val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            4 -> {
                if (intent?.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {

                    // Any target other than a CallService, including null, makes this cast throw.
                    val service = target as CallService

                    // Outside all-day mode, startAllDay and endAllDay get ":00" appended and are
                    // parsed against today's date, e.g. "22:00" becomes today 22:00:00. The
                    // current time must lie strictly between both bounds, so the endpoints
                    // themselves do not match. An end before the start, such as 22:00 to 06:00,
                    // spans midnight: then the current time lies after the start or before the end.
                    val inTimeWindow = if (!AppSettings.isAllDay()) {
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$currentDate ${AppSettings.getStartAllDay()}:00")
                        val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$currentDate ${AppSettings.getEndAllDay()}:00")
                        val currentTime = Calendar.getInstance().time
                        // With 22:00 to 06:00, a time of 23:30 passes the first test and 05:00
                        // passes the second, while 12:00 fails both.
                        if (endTime!!.before(startTime)) currentTime.after(startTime) || currentTime.before(endTime)
                        else currentTime.after(startTime) && currentTime.before(endTime)
                     } else true
                    when {
                        inTimeWindow -> {
                            val audioManager = service.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                            // The ringer mode is read once for each flag, so at most one flag
                            // holds at a time; a mode matching none of the three constants leaves
                            // all of them false.
                            val isSilent = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
                            val isVibrate = audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                            val isNormal = audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL

                            // The match result is both the branch condition and, through also, the
                            // trigger for releaseResources; a false result leaves this when with
                            // nothing else done.
                            when {
                                ((AppSettings.isMute() && isSilent) ||
                                        (AppSettings.isVibrate() && isVibrate) ||
                                        (AppSettings.isRingtone() && isNormal)).also {
                                    if (!it) {
                                        service.releaseResources()
                                    }
                                } -> {
                                    val batteryManager = service.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                                    val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                                    // True at 20% or more, or below 20% only when the
                                    // battery_bellow preference is set; for example, 15% with that
                                    // preference off gives false and releases resources.
                                    val conditionBattery = (batteryLevel < 20 &&
                                        AppSettings.preferences.getBoolean("battery_bellow", AppSettings.batteryBellow.defaultValue as Boolean)) || batteryLevel >= 20


                                    when {
                                        conditionBattery -> {
                                            service.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                                            // A missing or unrecognised state matches no branch
                                            // below, so the broadcast is ignored.
                                            val phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                                            when (phoneState) {
                                                TelephonyManager.EXTRA_STATE_RINGING -> {
                                                    service.torch = Torch(service.applicationContext, null)
                                                    // The previous scope is cancelled before the new one
                                                    // is created, so an earlier monitoring coroutine is
                                                    // not left running alongside the new one.
                                                    service.blinker?.let { CoroutineUtils.cancelScope(it) }
                                                    val blinker = CoroutineScope(Dispatchers.IO)
                                                    // callSession keeps the launched Job and blinker
                                                    // keeps its scope; the next ringing broadcast
                                                    // cancels that scope through the line above.
                                                    service.callSession = blinker.launch { service.monitorCallState() }
                                                    service.blinker = blinker
                                                }
                                                // An answered call (off-hook) and a finished call
                                                // (idle) both stop the flash the same way.
                                                TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                                                    service.releaseResources()
                                                }
                                                TelephonyManager.EXTRA_STATE_IDLE -> {
                                                    service.releaseResources()
                                                }
                                            }
                                        }
                                        else -> {
                                            service.releaseResources()
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // A call outside the configured time window never starts a flash and
                            // clears anything left running.
                            service.releaseResources()
                        }
                    }
                }
            }
        }
    }
}
