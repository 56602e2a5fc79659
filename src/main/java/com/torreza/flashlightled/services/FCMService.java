/*
 * Links Firebase Cloud Messaging to Adjust. New tokens are passed to Adjust as its push token, and
 * non-empty data payloads are checked against Adjust's uninstall-detection format. When the
 * service is created, the current token is requested and its result goes to TaskCompleteListener
 * with argument 1.
 */
package com.torreza.flashlightled.services;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.Util;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import listeners.TaskCompleteListener;

public final class FCMService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Check if message contains a data payload.
        Map data = message.getData();
        // Messages with an empty data map skip the check entirely.
        if (!data.isEmpty()) {
            Util.isAdjustUninstallDetectionPayload(message.getData());
        }
    }

    @Override
    public final void onNewToken(String token) {
        Adjust.setPushToken(token, this.getApplicationContext());
        Log.e("@@@XXX", "onNewToken FCM");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Fetch the current token; the listener hands it on
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCompleteListener(this, 1));
    }
}
