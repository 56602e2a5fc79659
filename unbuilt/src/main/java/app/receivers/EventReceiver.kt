/*
 * A broadcast receiver whose kind decides the type target must have and how each broadcast is
 * handled. Kind 4 drives the call flash: a phone-state broadcast must pass the schedule,
 * ringer-mode and battery checks. Only RINGING then builds a Torch and launches monitorCallState
 * in a fresh scope, while a failed check, OFFHOOK or IDLE releases the service's resources. Kind 5
 * fires once: registerConnectivityReceiver registers it, and the first broadcast that finds the
 * registrar enabled starts the sync, unregisters the receiver and clears target. Kinds 6 and up
 * pass screen on and off to a state holder.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.work.t_2
import camera.Torch
import app.core.AppSettings
import app.coroutines.CoroutineUtils
import app.crash.report.SyncRegistrar
import app.listeners.ListenerHolder
import com.bumptech.glide.manager.r_2
import com.bumptech.glide.manager.s_2
import com.torreza.flashlightled.services.CallService
import com.google.firebase.messaging.FirebaseMessaging
import continuation.IoDispatcher
import display.DisplayStateHolder
import kotlinx.coroutines.launch
import screen.ScreenStateHolder
import trackers.ConversationFragment
import trackers.NetworkStateTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Shared receiver: `kind` selects the type of `target` and how each broadcast is handled.
class EventReceiver(
    private var target: Any?,
    private val kind: Int
) : BroadcastReceiver() {

    /**
     * Fixes kind to 5; registerConnectivityReceiver also casts target to SyncRegistrar, so
     * only this form may call it.
     */
    constructor(registrar: SyncRegistrar) : this(registrar, 5)

    /**
     * A receiver registered through a Context without a Handler, as registerConnectivityReceiver
     * does, gets this call on the main thread.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        // Each branch casts target to the type its kind expects, so a mismatched target and
        // kind throws ClassCastException on the first broadcast.
        when (kind) {

            // The intent is not inspected, so every delivered broadcast, whatever its action,
            // calls onBroadcast.
            0 -> (target as BroadcastCallback).onBroadcast()

            // A null intent returns without calling process.
            1 -> (target as ConversationFragment).process(intent ?: return)

            2 -> {
                // Any other action is ignored.
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    // The tracker is refreshed with its own currentState(), read at delivery time,
                    // so nothing is taken from the intent's extras.
                    t_2.h().e(
                        NetworkStateTracker.TAG, "Network broadcast received"
                    )
                    (target as NetworkStateTracker).update((target as NetworkStateTracker).currentState())
                }
            }

            3 -> {
                // Every broadcast, whatever its action, wraps target in r_2 with the code 2 and
                // passes that to s_2.i.execute; the intent is not forwarded.
                s_2.i.execute(
                    r_2(
                        target as s_2,
                        2
                    )
                )
            }

            // Any other action is ignored. Past this check, every path either starts the flash or
            // calls releaseResources, except a call state that matches none of the three
            // constants.
            4 -> {
                if (intent?.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {

                    val service = target as CallService

                    // Outside all-day mode, startAllDay and endAllDay get ":00" appended and are
                    // parsed against today's date, e.g. "22:00" becomes today 22:00:00. The
                    // current time must lie strictly between both bounds, so the endpoints
                    // themselves do not match. An end before the start, such as 22:00 to 06:00,
                    // spans midnight: then the current time lies after the start or before the end.
                    val inTimeWindow = if (!AppSettings.isAllDay) {
                        // A setting the pattern cannot parse, such as "noon", makes parse throw
                        // ParseException, which nothing in onReceive catches.
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$currentDate ${AppSettings.startAllDay}:00")
                        val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$currentDate ${AppSettings.endAllDay}:00")
                        val currentTime = Calendar.getInstance().time
                        // When both settings are equal, such as 08:00 and 08:00, the end is not
                        // before the start and no moment lies strictly after and before it. The
                        // window is then always false and resources are released.
                        if (endTime!!.before(startTime)) currentTime.after(startTime) || currentTime.before(endTime)
                        else currentTime.after(startTime) && currentTime.before(endTime)
                     } else true
                    when {
                        inTimeWindow -> {
                            val audioManager = service.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                            // Each flag compares ringerMode with one mode, so each setting enables
                            // flashing in one mode only. With only isVibrate on, a phone in normal
                            // mode releases resources instead.
                            val isSilent = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
                            val isVibrate = audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                            val isNormal = audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL

                            // When no enabled setting matches the current ringer mode, resources
                            // are released here and this branch is not taken.
                            when {
                                ((AppSettings.isMute && isSilent) ||
                                        (AppSettings.isVibrate && isVibrate) ||
                                        (AppSettings.isRingtone && isNormal)).also {
                                    if (!it) {
                                        service.releaseResources()
                                    }
                                } -> {
                                    val batteryManager = service.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                                    // If the capacity cannot be read, getIntProperty returns 0 or
                                    // Integer.MIN_VALUE depending on the target SDK. Both are
                                    // below 20, so battery_bellow then decides.
                                    val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                                    // At 20% or more this always passes. Below 20% it passes only
                                    // if the battery_bellow preference is true, e.g. 15% with the
                                    // preference false releases resources.
                                    val conditionBattery = (batteryLevel < 20 &&
                                        AppSettings.preferences.getBoolean("battery_bellow", AppSettings.batteryBellow.defaultValue)) || batteryLevel >= 20


                                    when {
                                        conditionBattery -> {
                                            service.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                                            val phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                                            // A missing EXTRA_STATE gives null, which matches no
                                            // branch, so no flash starts and no resources are
                                            // released.
                                            when (phoneState) {
                                                TelephonyManager.EXTRA_STATE_RINGING -> {
                                                    // The new Torch is assigned before the scope is
                                                    // launched, so it is already in place when
                                                    // monitorCallState starts.
                                                    service.torch = Torch(service.applicationContext, ListenerHolder())
                                                    // Any earlier blinker scope is cancelled before a
                                                    // new one is created, so only one monitorCallState
                                                    // loop runs per ringing call.
                                                    service.blinker?.let { CoroutineUtils.cancelScope(it) }
                                                    val blinker = CoroutineUtils.createScope(IoDispatcher)
                                                    // callSession keeps the launched Job and blinker
                                                    // keeps its scope; the next RINGING broadcast
                                                    // cancels that scope through blinker.
                                                    service.callSession = blinker.launch { service.monitorCallState() }
                                                    service.blinker = blinker
                                                }
                                                // Answering or ending the call both stop the flash.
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
                            // Outside the schedule, every phone-state broadcast, RINGING included,
                            // only releases resources.
                            service.releaseResources()
                        }
                    }
                }
            }

            // While the registrar is disabled nothing happens and the receiver stays registered
            // with its target, so a later broadcast can still start the sync.
            5 -> {
                // The cast is nullable because target is cleared after the first handled
                // broadcast, so later broadcasts do nothing.
                val registrar = target as SyncRegistrar?
                if (registrar != null && registrar.isEnabled()) {

                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }

                    // Both this call and the unregister read target, so target is cleared only
                    // after them; clearing it first would make their casts fail.
                    FirebaseMessaging.b(target as SyncRegistrar, 0L)
                    (target as SyncRegistrar).context.unregisterReceiver(this)
                    target = null
                }
            }

            6 -> {
                // Actions other than SCREEN_OFF and SCREEN_ON leave the holder untouched.
                when (intent?.action) {
                    // update receives the previous flag before screenOff is assigned in also.
                    Intent.ACTION_SCREEN_OFF -> (target as ScreenStateHolder).update(
                        screenOff = true, previousState = (target as ScreenStateHolder).flag
                    ).also { (target as ScreenStateHolder).screenOff = true }
                    Intent.ACTION_SCREEN_ON -> (target as ScreenStateHolder).update(
                        screenOff = false, previousState = (target as ScreenStateHolder).flag
                    ).also { (target as ScreenStateHolder).screenOff = false }
                }
            }

            else -> {
                // Every kind not handled above, such as 7 or -1, lands here and expects a
                // DisplayStateHolder, updated in the same order as kind 6.
                when (intent?.action) {
                    Intent.ACTION_SCREEN_OFF -> (target as DisplayStateHolder).update(
                        screenOff = true, previousState = (target as DisplayStateHolder).flag
                    ).also { (target as DisplayStateHolder).screenOff = true }
                    Intent.ACTION_SCREEN_ON -> (target as DisplayStateHolder).update(
                        screenOff = false, previousState = (target as DisplayStateHolder).flag
                    ).also { (target as DisplayStateHolder).screenOff = false }
                }
            }
        }
    }

    /**
     * target must be a SyncRegistrar, because its context is used for registration.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter()
        // CONNECTIVITY_ACTION is the only action added, so the kind 5 branch needs no action check
        // of its own.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        (target as SyncRegistrar).context.registerReceiver(this, intentFilter)
    }
}
