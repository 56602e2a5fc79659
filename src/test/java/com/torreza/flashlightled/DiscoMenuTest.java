/*
 * Drives the disco-light menu under Robolectric. It covers opening the menu from the home tile,
 * the native ad slot and its preference switch, which tiles open their screens directly and which
 * first need the record-audio permission, the two tiles that only toast, and the permission
 * dialogs' grant, ask-again and settings paths. The helpers share one order: click clears the
 * click throttle before clicking, dialog idles the looper so a shown dialog has committed before
 * it is looked up by tag, and started drains the shadow's queue of started intents. allow and
 * answer split one permission round trip into the dialog's button press and the system's reply, so
 * a test can set grant and rationale state between them.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity;
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity;
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity;
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity;
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity;
import com.torreza.flashlightled.ui.disco_light.shake.ShakeActivity;
import com.torreza.flashlightled.ui.disco_light.siren.SirenActivity;
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity;
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity;
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity;
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;
import com.torreza.flashlightled.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.core.AppSettings;
import app.obmefen.dialogs.PermissionRequestDialog;
import app.obmefen.dialogs.PermissionSettingsDialog;
import app.ui.binding.ActivityMainBinding;
import app.ui.clicks.ClickUtils;
import databinding.ActivityDiscoLightBinding;

/** The disco menu from home, its tiles, the microphone permission flow, the native ad and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoMenuTest {
    /**
     * Zeroing lastActionTime first lets every click through, even when a test clicks several tiles
     * in quick succession; without it a later click could be swallowed and the assertion after it
     * would fail.
     */
    private static void click(View view) {
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    /**
     * Builds a fresh menu activity and runs it through create, start and resume, skipping the home
     * screen, so each test begins with no earlier intents or dialogs.
     */
    private static ObmeFenActivity menu() {
        return Robolectric.buildActivity(ObmeFenActivity.class).setup().get();
    }

    /**
     * The 200 ms idle lets the dialog's fragment transaction commit before the lookup. The result
     * is null when no fragment sits under the "ObmeFenActivity" tag, and the cast fails the test
     * if that tag holds something that is not a DialogFragment.
     */
    private static DialogFragment dialog(ObmeFenActivity activity) throws Exception {
        AppHost.idle(200);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ObmeFenActivity");
    }

    /** The next screen the menu started, past the system's permission prompts. */
    private static String started(ObmeFenActivity activity) {
        // Each getNextStartedActivity call removes the intent it returns, so a later call sees
        // only newer starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Permission-request intents carry that action but no component, so they are skipped and
        // an earlier prompt cannot hide the screen started after it.
        while (next != null && next.getComponent() == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Null means nothing was started; the gated-tile and toast tests rely on this.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeTileOpensTheMenuWithItsNativeAd() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ActivityMainBinding) home.getBinding()).obmeFen);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ObmeFenActivity.class.getName(), next.getComponent().getClassName());

        ObmeFenActivity activity = (ObmeFenActivity) AppHost.start(next);
        ActivityDiscoLightBinding binding = (ActivityDiscoLightBinding) activity.getBinding();
        assertEquals(View.VISIBLE, binding.containerAdsNative.getVisibility());
        AppHost.idle(2000);
        assertEquals(View.VISIBLE, ((NativeAdView) activity.findViewById(R.id.native_ad_view)).getVisibility());
        AppHost.screenshot(activity, "ObmeFenActivity");

        // Finishing is not checked straight after the click: the 1 s idle gives the back flow time
        // to pass the ad before isFinishing is read.
        click(binding.btnBack);
        AppHost.idle(1000);
        assertTrue("Back leaves the menu after the ad", activity.isFinishing());
    }

    @Test
    public void nativeAdSlotStaysHiddenWhenSwitchedOff() {
        // The flag is written before the menu is created, so its setup already sees the slot
        // switched off.
        AppSettings.preferences.edit().putBoolean("native_disco_home", false).apply();
        ActivityDiscoLightBinding binding = (ActivityDiscoLightBinding) menu().getBinding();
        assertEquals(View.GONE, binding.containerAdsNative.getVisibility());
    }

    @Test
    public void onlySoundDrivenTilesAskForTheMicrophone() throws Exception {
        ObmeFenActivity activity = menu();
        ActivityDiscoLightBinding b = (ActivityDiscoLightBinding) activity.getBinding();
        // Each click's intent is drained by started before the next click, so open[i] lines up
        // with openScreens[i].
        View[] open = {b.shake, b.siren, b.sync};
        Class<?>[] openScreens = {ShakeActivity.class, SirenActivity.class, SyncActivity.class};
        for (int i = 0; i < open.length; i++) {
            click(open[i]);
            assertEquals(openScreens[i].getName(), started(activity));
        }
        // RECORD_AUDIO is not yet granted, so each of these seven tiles starts nothing and shows a
        // PermissionRequestDialog.
        View[] gated = {b.smooth, b.color, b.strobe, b.flare, b.level, b.tiles, b.gradient};
        for (View tile : gated) {
            click(tile);
            assertNull(started(activity));
            DialogFragment dialog = dialog(activity);
            assertTrue(dialog instanceof PermissionRequestDialog);
            // Dismissing and idling removes the dialog, so the next tile's lookup under the same
            // tag finds its own dialog and not the previous one.
            dialog.dismiss();
            AppHost.idle(200);
        }

        // Granting on the application shadow makes the permission check pass, so the same seven
        // tiles now open gatedScreens[i] in order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Class<?>[] gatedScreens = {SmoothActivity.class, ColorActivity.class, StrobeActivity.class, FlareActivity.class,
                LevelActivity.class, TilesActivity.class, GradientActivity.class};
        for (int i = 0; i < gated.length; i++) {
            click(gated[i]);
            assertEquals(gatedScreens[i].getName(), started(activity));
        }
    }

    @Test
    public void discoAndCustomAreComingSoon() {
        // disco disables itself after its toast, while custom stays enabled and toasts on every
        // click. After reset clears the count, the two custom clicks give exactly 2 toasts, and
        // neither tile starts a screen.
        ObmeFenActivity activity = menu();
        ActivityDiscoLightBinding b = (ActivityDiscoLightBinding) activity.getBinding();
        click(b.disco);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertFalse(b.disco.isEnabled());
        ShadowToast.reset();
        click(b.custom);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        click(b.custom);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(started(activity));
    }

    /**
     * Clicking Allow makes the activity request the permission. The shadow records that request,
     * and its requestCode is what answer must hand back to the callback.
     */
    private static ShadowActivity.PermissionsRequest allow(ObmeFenActivity activity) throws Exception {
        DialogFragment dialog = dialog(activity);
        click(dialog.requireView().findViewById(R.id.btnAllow));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        return request;
    }

    /** The system's answer, as Activity.dispatchRequestPermissionsResult hands it on. */
    private static void answer(ObmeFenActivity activity, ShadowActivity.PermissionsRequest request, int result) {
        // Clears the platform's pending-request flag, as the real result dispatch does. A new
        // request made from inside the callback is then accepted rather than treated as one
        // already pending. The callback receives one result code for the single requested
        // permission.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void grantOpensTheChosenEffect() throws Exception {
        ObmeFenActivity activity = menu();
        click(((ActivityDiscoLightBinding) activity.getBinding()).level);
        ShadowActivity.PermissionsRequest request = allow(activity);
        // The grant is set before answering, so a permission check made inside the callback also
        // passes and the level screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        answer(activity, request, PackageManager.PERMISSION_GRANTED);
        assertEquals(LevelActivity.class.getName(), started(activity));
    }

    @Test
    public void refusalAsksAgainThenLeadsToTheSettingsPage() throws Exception {
        ObmeFenActivity activity = menu();
        click(((ActivityDiscoLightBinding) activity.getBinding()).gradient);
        ShadowActivity.PermissionsRequest request = allow(activity);

        // Refused while the system may still explain: the request is made again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        answer(activity, request, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // Reference inequality shows that a fresh request was recorded, not the one made by the
        // Allow click.
        assertTrue(again != request);
        assertEquals(Manifest.permission.RECORD_AUDIO, again.requestedPermissions[0]);

        // Refused for good: the settings dialog leads to the app's settings page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        answer(activity, again, PackageManager.PERMISSION_DENIED);
        // A permanent refusal starts no screen; the settings dialog appears instead.
        assertNull(started(activity));
        DialogFragment dialog = dialog(activity);
        assertTrue(dialog instanceof PermissionSettingsDialog);
        click(dialog.requireView().findViewById(R.id.btnSetting));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Permission-request intents queued earlier sit ahead of the settings intent in the queue,
        // so they are skipped.
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the system opens the details page of this app.
        assertEquals("package:com.torreza.flashlightled", settings.getDataString());
    }
}
