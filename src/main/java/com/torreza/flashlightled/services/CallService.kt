package com.torreza.flashlightled.services

import a1.g_2
import ads.AdVisibilityListener
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import continuation.JobHandle
import app.receivers.EventReceiver
import scope.TaskScope
import utils.CoroutineUtils
import z0.b0_2
import z0.c0_2

class CallService : Service() {
    var callSession: JobHandle? = null
    var blinker: TaskScope? = null
    var torch: AdVisibilityListener? = null
    private val channelId = "flashlight"
    private val notificationId = 123321
    private lateinit var mNotificationManager: NotificationManager

    /**
     * Both handles are nulled after cancelling, so a second call does nothing to them; the torch
     * listener is still told false on every call.
     */
    fun releaseResources() {
        callSession?.cancel(null)
        blinker?.let { CoroutineUtils.cancelScope(it) }
        callSession = null
        blinker = null
        torch?.onVisibilityChanged(false)
    }

    private val phoneStateReceiver = EventReceiver(this, 4)

    override fun onDestroy() {
        super.onDestroy()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

        // If onStartCommand never ran, the receiver was never registered and unregisterReceiver
        // throws; that exception is caught so the rest of the teardown still runs.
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
            // Runs only on API 26+ and only when no channel with this id exists, so later starts
            // reuse the existing channel.
            g_2.p()
            val channel = g_2.e(channelId, getString(R.string.app_name))
            g_2.r(channel)
            g_2.D(channel)
            mNotificationManager.createNotificationChannel(channel)
        }
        val resultIntent = Intent(this, MainActivity::class.java)

        val resultIntent2 = Intent(this, AdvanceSettingLightActivity::class.java)

        // Navigating backward from the settings screen leads to MainActivity
        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntent(resultIntent)
            addNextIntent(resultIntent2)
        }

        // Gives a PendingIntent containing the entire back stack
        val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
            notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = b0_2(this, channelId).apply {
            // Set required fields, including the small icon and the
            // notification title.
            t.icon = R.drawable.ic_phone
            t.defaults = Notification.DEFAULT_LIGHTS
            t.flags = t.flags or Notification.FLAG_SHOW_LIGHTS
            e(null)
            t.vibrate = null
            f(c0_2())
            c(Notification.FLAG_AUTO_CANCEL, false)
            j = 1
            n = "service"
            c(Notification.FLAG_ONGOING_EVENT, true)
            k = true
            f = b0_2.b(getString(R.string.title_advanced_flashlight))

            // Set the pending intent to be initiated when the user touches
            // the notification.
            g = resultPendingIntent

        }

        notificationBuilder.apply {
            t.`when` = System.currentTimeMillis()
            // Every start posts under the same notificationId, so a restart replaces the
            // notification rather than adding one, and onDestroy cancels it by that id.
            startForeground(notificationId, a())
        }

        val counterFilter = IntentFilter().apply {
            addAction("android.intent.action.PHONE_STATE")
            addAction("android.intent.action.BATTERY_CHANGED")
        }

        // Unregister first so a repeated onStartCommand never registers the same receiver twice.
        // On the first start nothing is registered yet, and the resulting exception is caught. The
        // finally block registers the receiver either way.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            registerReceiver(receiver, counterFilter)
        }

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; intent is never read here.
        return START_STICKY
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
