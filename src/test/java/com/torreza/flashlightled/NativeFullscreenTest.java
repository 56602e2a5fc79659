/*
 * Tests for the two full-screen native ad activities, each started with a POOL_NAME extra naming a
 * native pool from AdUnits. A pool is loaded with AdLoadCoordinator.loadWithDefaults, and
 * AppHost.idle advances time until the load finishes. What a screen shows therefore depends on
 * whether its pool was loaded before or after the screen opened. Pool state is static and carries
 * from one screen to the next.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvano.ads.native_full.NativeFullscreen2Activity;
import com.fenvano.ads.native_full.NativeFullscreenActivity;
import com.fenvano.ads.openapp.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ads.AdLoadCoordinator;
import ads.AdState;
import app.ads6.AdUnits;

/** The full-screen native ad screens, started with a native pool's name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeFullscreenTest {
    /**
     * Builds the start intent; the POOL_NAME extra is what the screens read to find their pool.
     */
    private static Intent screen(Class<? extends Activity> type, String pool) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("POOL_NAME", pool);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void shimmerThenThePoolsAdThenCloseAfterTheDelay() throws Exception {
        ActivityController<NativeFullscreen2Activity> controller = Robolectric.buildActivity(NativeFullscreen2Activity.class,
                screen(NativeFullscreen2Activity.class, AdUnits.nativeHomePool.getName())).setup();
        Activity activity = controller.get();
        // Opened before its pool has loaded: only the shimmer placeholder shows.
        AppHost.idle(300);
        assertEquals(View.VISIBLE, visibility(activity, R.id.shimmer_view_container));
        assertEquals(View.GONE, visibility(activity, R.id.native_ad_view));
        assertEquals(View.GONE, visibility(activity, R.id.imageClose));
        // Opening this screen sets the flag that skips the app-open ad on the next resume.
        assertTrue("no app-open ad over it", AppOpenManager.disableAdOnResumeOnce);

        // Loading while the screen is already up makes it swap the shimmer for the ad once the
        // load completes.
        AdLoadCoordinator.loadWithDefaults(AdUnits.nativeHomePool, activity, 30000L, 3, null, 8);
        AppHost.idle(1500);
        assertEquals(View.GONE, visibility(activity, R.id.shimmer_view_container));
        assertEquals(View.VISIBLE, visibility(activity, R.id.native_ad_view));
        assertEquals(AdState.Shown, AdUnits.nativeHomePool.getState());
        assertEquals(View.GONE, visibility(activity, R.id.imageClose));
        // The close button is counted from when the ad shows, not from when the screen opened.
        AppHost.idle(5000);
        assertEquals("close after the default 5 s", View.VISIBLE, visibility(activity, R.id.imageClose));
        AppHost.screenshot(activity, "native_fullscreen");

        activity.findViewById(R.id.imageClose).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen releases the shown ad, and after 1500 ms of idle time the pool is
        // back to Ready.
        AppHost.idle(1500);
        assertEquals("the pool is loaded again", AdState.Ready, AdUnits.nativeHomePool.getState());
    }

    @Test
    public void basicScreenShowsItsAdAndCloseAtOnce() throws Exception {
        // Here the pool is loaded before the screen opens, so the ad is ready at start.
        AdLoadCoordinator.loadWithDefaults(AdUnits.nativeHomePool, RuntimeEnvironment.getApplication(), 30000L, 3, null, 8);
        AppHost.idle(1500);
        Activity activity = AppHost.start(screen(NativeFullscreenActivity.class, AdUnits.nativeHomePool.getName())
                .putExtra("LAYOUT_ID", R.layout.activity_native_fullscreen));
        AppHost.idle(1000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.native_ad_view));
        // Unlike NativeFullscreen2Activity, this screen shows close at once.
        assertEquals(View.VISIBLE, visibility(activity, R.id.imageClose));
        activity.findViewById(R.id.imageClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPoolNameTheScreenFinishes() {
        // With no POOL_NAME extra, the screen finishes during setup.
        Activity activity = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NativeFullscreen2Activity.class));
        assertTrue(activity.isFinishing());
    }
}
