/*
 * Runs a foreground service that keeps an ongoing notification up and listens for phone-state and
 * battery broadcasts through one EventReceiver. onStartCommand sets up the channel and
 * notification, promotes the service to the foreground and registers the receiver again. onDestroy
 * undoes both and then calls releaseResources. The public callSession, blinker and torch fields
 * are shared state: monitorCallState blinks the torch using the timings from AppSettings, and
 * releaseResources cancels the job and the scope, clears them and turns the torch off. Nothing in
 * this class assigns those fields or starts monitorCallState.
 */
package com.torreza.flashlightled.services

import camera.Torch
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.torreza.flashlightled.R
import androidx.core.app.NotificationCompat
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import kotlinx.coroutines.Job
import app.receivers.EventReceiver
import kotlinx.coroutines.CoroutineScope
import utils.CoroutineUtils
import app.core.AppSettings
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CallService : Service() {
    /**
     * releaseResources cancels and clears this job; nothing in this class assigns it, so
     * cancelling has an effect only if a caller has set it.
     */
    var callSession: Job? = null
    var blinker: CoroutineScope? = null
    var torch: Torch? = null
    private val channelId = "flashlight"
    /**
     * This number is used three times: as the foreground notification id, as the id cancelled in
     * onDestroy and as the PendingIntent request code.
     */
    private val notificationId = 123321
    private lateinit var mNotificationManager: NotificationManager

    /**
     * Can run more than once, because every step tolerates null and both references are null after
     * the first call. The torch is switched off last because a loop cancelled during its lit delay
     * never reaches its own setFlashOn(false).
     */
    fun releaseResources() {
        callSession?.cancel(null)
        blinker?.let { CoroutineUtils.cancelScope(it) }
        callSession = null
        blinker = null
        torch?.setFlashOn(false)
    }

    /**
     * Blinks the torch while the call rings, as the Test button's loop does: lit for flash_on ms,
     * dark for flash_off ms, until releaseResources cancels the call session.
     */
    suspend fun monitorCallState() {
        // Cancellation ends the loop either at this check or when delay throws
        // CancellationException. If getFlashOn gives 100 and getFlashOff gives 200, each cycle
        // lasts about 300 ms.
        while (currentCoroutineContext().isActive) {
            torch?.setFlashOn(true)
            delay(AppSettings.getFlashOn().toLong())
            torch?.setFlashOn(false)
            delay(AppSettings.getFlashOff().toLong())
        }
    }

    /**
     * One receiver instance lives as long as the service, so onStartCommand and onDestroy register
     * and unregister the same object.
     */
    private val phoneStateReceiver = EventReceiver(this, 4)

    override fun onDestroy() {
        super.onDestroy()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

        // unregisterReceiver throws if the receiver is not registered, for example when
        // onStartCommand never ran. The exception is printed and teardown goes on.
        try {
            unregisterReceiver(phoneStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()

        }


        releaseResources()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val receiver = phoneStateReceiver
        // create a notification

        mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: throw IllegalStateException(
                "could not get notification service"
            )

        // channel ID must be passed from notification builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager.getNotificationChannel(
                channelId
            ) == null
        ) {
            // Skipped when the channel already exists, since the system keeps the settings of a
            // channel once it is created. High importance with sound and vibration turned off
            // makes the notification prominent but silent.
            val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            channel.enableVibration(false)
            mNotificationManager.createNotificationChannel(channel)
        }
        val homeIntent = Intent(this, MainActivity::class.java)

        val settingsIntent = Intent(this, AdvanceSettingLightActivity::class.java)

        // Navigating backward from the settings screen leads to MainActivity
        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntent(homeIntent)
            addNextIntent(settingsIntent)
        }

        // Gives a PendingIntent containing the entire back stack
        val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
            notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            // Set required fields, including the small icon and the
            // notification title.
            setSmallIcon(R.drawable.ic_phone)
            setDefaults(Notification.DEFAULT_LIGHTS)
            setSound(null)
            setVibrate(null)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setAutoCancel(false)
            priority = NotificationCompat.PRIORITY_HIGH
            setCategory(Notification.CATEGORY_SERVICE)
            // The notification is ongoing and not auto-cancelled, so tapping it opens the settings
            // stack without removing it.
            setOngoing(true)
            setShowWhen(true)
            setContentTitle(getString(R.string.title_advanced_flashlight))

            // Set the pending intent to be initiated when the user touches
            // the notification.
            setContentIntent(resultPendingIntent)

        }

        notificationBuilder.apply {
            setWhen(System.currentTimeMillis())
            // On O and later this must come after the channel is created, because the notification
            // names channelId.
            startForeground(notificationId, build())
        }

        val eventFilter = IntentFilter().apply {
            addAction("android.intent.action.PHONE_STATE")
            addAction("android.intent.action.BATTERY_CHANGED")
        }

        // Unregistering first keeps a repeated start command from adding a second registration. On
        // the first start, unregister throws, the error is printed and finally still registers the
        // receiver.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            registerReceiver(receiver, eventFilter)
        }

        // START_STICKY asks the system to recreate the service after it is killed and to call this
        // method again, possibly with a null intent. The intent is never read here.
        return START_STICKY
    }
}
