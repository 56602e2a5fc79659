/*
 * FCMService passes push tokens to Adjust in two ways: at creation it fetches the current token
 * from FirebaseMessaging, and onNewToken hands over the new one. FirebaseMessaging.token and
 * Adjust.pushToken are static, so @After nulls both to keep tests from sharing them. A null token
 * stands for a failed fetch.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torreza.flashlightled.services.FCMService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push tokens handed on to Adjust. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @After
    public void reset() {
        FirebaseMessaging.token = null;
        Adjust.pushToken = null;
    }

    @Test
    public void serviceStartAndNewTokenHandTokensToAdjust() throws Exception {
        FirebaseMessaging.token = "t0";
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        // Idles 200 ms so the fetch started in onCreate can complete before the check.
        AppHost.idle(200);
        assertEquals("t0", Adjust.pushToken);
        service.onNewToken("t1");
        assertEquals("t1", Adjust.pushToken);
    }

    @Test
    public void noTokenWhenTheFetchFails() throws Exception {
        // FirebaseMessaging.token is null here, so the fetch fails and Adjust gets nothing.
        Robolectric.buildService(FCMService.class).create();
        AppHost.idle(200);
        assertNull(Adjust.pushToken);
    }
}
