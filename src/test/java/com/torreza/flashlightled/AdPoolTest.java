/*
 * Checks a one-unit native ad pool under Robolectric. After a successful load the pool is Ready
 * and hands out its loader exactly once. After failing loads it ends in Failure with nothing to
 * show. combineStates merges unit states by a fixed precedence. Loads progress only while
 * AppHost.idle advances the main looper.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdLoadCoordinator;
import ads.AdState;
import app.ads4.AdHolder;
import app.ads4.NativeAdUnit;
import app.ads6.AdLoadCallback;

/** The native ad pools the screens fill their slots from. */
@RunWith(RobolectricTestRunner.class)
public class AdPoolTest {
    @After
    public void resetAds() {
        // The error is kept in a static field, so without this reset a failure set by one test
        // would carry into the next.
        MobileAds.loadError = null;
    }

    /**
     * A new pool is built for each test, so nothing carries between them. Its single unit is the
     * loader that showAd hands out.
     */
    private static AdHolder pool() {
        return new AdHolder(new NativeAdUnit[]{new NativeAdUnit("unit", true, "test", new AdLoadCallback("test", 1))}, "test_pool", true);
    }

    @Test
    public void loadedPoolHandsOutItsAdOnce() throws Exception {
        AdHolder pool = pool();
        AdLoadCoordinator.loadWithDefaults(pool, RuntimeEnvironment.getApplication(), 25000L, 2, null, 8);
        AppHost.idle(2000);
        assertEquals(AdState.Ready, pool.getState());
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The first showAd returns the pool's only loader and moves the pool to Shown. The second
        // finds nothing left and returns null.
        assertSame(pool.getLoaders()[0], pool.showAd(activity, true, null));
        assertEquals(AdState.Shown, pool.getState());
        assertNull(pool.showAd(activity, true, null));
    }

    @Test
    public void failedLoadsEndInFailure() throws Exception {
        // With a load error set, every load in this test fails. The pool then gets six seconds of
        // looper time before its state is read.
        MobileAds.loadError = new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
        AdHolder pool = pool();
        AdLoadCoordinator.loadWithDefaults(pool, RuntimeEnvironment.getApplication(), 25000L, 2, null, 8);
        AppHost.idle(6000);
        assertEquals(AdState.Failure, pool.getState());
        assertNull(pool.showAd(Robolectric.setupActivity(Activity.class), true, null));
    }

    @Test
    public void combinedStateRules() {
        // These asserts fix the precedence. Loading wins over Ready and Failure, Shown wins over
        // Failure and None, Ready and Failure each win over None, and only an all-None list stays
        // None.
        assertEquals(AdState.Loading, AdLoadCoordinator.combineStates(Arrays.asList(AdState.Failure, AdState.Loading, AdState.Ready)));
        assertEquals(AdState.Ready, AdLoadCoordinator.combineStates(Arrays.asList(AdState.None, AdState.Ready)));
        assertEquals(AdState.Shown, AdLoadCoordinator.combineStates(Arrays.asList(AdState.Failure, AdState.Shown, AdState.None)));
        assertEquals(AdState.Failure, AdLoadCoordinator.combineStates(Arrays.asList(AdState.None, AdState.Failure)));
        assertEquals(AdState.None, AdLoadCoordinator.combineStates(Arrays.asList(AdState.None, AdState.None)));
    }
}
