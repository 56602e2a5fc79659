/*
 * Builds the advance light screen with Robolectric and acts on it through its binding. Results are
 * read back from AppSettings, the view model's flashState and Robolectric's queues of started
 * services and activities. Shared helpers keep each step close to a real user: click clears the
 * tap throttle, shown idles before looking up a fragment by tag, and answerPermission delivers the
 * system's reply to the last permission request. Permission, feature and rationale answers are set
 * through shadows so every branch of the request flow can be reached.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torreza.flashlightled.services.CallService;
import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.core.AppSettings;
import app.dialog.CallPermissionDialog;
import app.dialog.NotificationPermissionDialog;
import app.synebex.PermissionCallBottomSheet;
import app.ui.binding.AdvanceSettingLightBinding;
import app.ui.clicks.ClickUtils;

/** The advance light settings (call flash toggle and permissions, switches, time window, speeds, Test/Stop, back). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvanceSettingTest {
    /**
     * The runtime permission the call flash needs. answerPermission checks that the last request
     * was for it unless another permission is passed.
     */
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Zeroes ClickUtils.lastActionTime before each click, so the app never treats a test click as
     * too soon after the previous one and drops it.
     */
    private static void click(View view) {
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    private static AdvanceSettingLightBinding binding(AdvanceSettingLightActivity activity) {
        return (AdvanceSettingLightBinding) activity.getBinding();
    }

    /**
     * Idles 300 ms first so a dialog or sheet shown by the previous step is committed. It then
     * returns the fragment under that tag, or null when none is showing.
     */
    private static Object shown(AdvanceSettingLightActivity activity, String tag) throws Exception {
        AppHost.idle(300);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Each call pops one intent from Robolectric's queue of started services and returns null once
     * the queue is empty. The draining loops rely on this.
     */
    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    private static void answerPermission(AdvanceSettingLightActivity activity, int result) {
        answerPermission(activity, PHONE, result);
    }

    /**
     * Fails the test if the last request was for a different permission. Otherwise it answers with
     * a one-element result array that matches the single requested permission.
     */
    private static void answerPermission(AdvanceSettingLightActivity activity, String permission, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        // As the system's answer does, this also ends the activity's pending request.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void homeTileOpensScreenAndCallFlashTurnsOnAndOff() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.advance));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvanceSettingLightActivity.class.getName(), next.getComponent().getClassName());
        // AppHost.start builds exactly the activity the intent names and hands it that intent.
        AdvanceSettingLightActivity activity = (AdvanceSettingLightActivity) AppHost.start(next);
        // Two seconds of looper time let the screen's native ad load before its view is checked.
        AppHost.idle(2000);
        assertEquals("native_flash_call", View.VISIBLE, ((NativeAdView) activity.findViewById(R.id.native_ad_view)).getVisibility());
        assertEquals(View.VISIBLE, binding(activity).disabledOverlay.getVisibility());
        AppHost.screenshot(activity, "AdvanceSettingOff");
        // Empties the service queue so the CallService start checked below can only come from the
        // toggle.
        while (nextStartedService() != null) {
            // drop the home's own start
        }

        // With the permission already granted, the toggle turns call flash on directly, without
        // the permission sheet.
        shadowOf(app).grantPermissions(PHONE);
        click(binding(activity).inactive);
        AppHost.idle(500);
        assertTrue(AppSettings.isIncomingCall());
        assertEquals(Boolean.TRUE, activity.advanceSettingViewModel.flashState.getValue());
        assertEquals(CallService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, binding(activity).viewActive.getVisibility());
        assertEquals(View.GONE, binding(activity).disabledOverlay.getVisibility());
        assertTrue("none of the alert modes was on, so all three are", AppSettings.isRingtone() && AppSettings.isVibrate() && AppSettings.isMute());
        AppHost.screenshot(activity, "AdvanceSettingOn");

        // The same view toggles back, and this time the service is stopped instead of started.
        click(binding(activity).inactive);
        AppHost.idle(500);
        assertFalse(AppSettings.isIncomingCall());
        assertEquals(Boolean.FALSE, activity.advanceSettingViewModel.flashState.getValue());
        assertEquals(CallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusedPhonePermissionLeadsToTheSheetOrTheSettingsPage() throws Exception {
        AppSettings.preferences.edit().putBoolean("inter_advance_setting", false).apply();
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        // Without the phone permission, the tap leaves call flash off and shows the permission
        // sheet, tagged with the activity's class name.
        click(binding(activity).inactive);
        PermissionCallBottomSheet sheet = (PermissionCallBottomSheet) shown(activity, "AdvanceSettingLightActivity");
        assertNotNull("no permission: the sheet", sheet);
        assertFalse(AppSettings.isIncomingCall());
        // Grant closes the sheet and requests the permission, which answerPermission reads back
        // below.
        click(sheet.requireView().findViewById(R.id.btnGrant));
        AppHost.idle(300);
        assertNull("the sheet closes on Grant", activity.getSupportFragmentManager().findFragmentByTag("AdvanceSettingLightActivity"));

        // A refusal while the system would still show a rationale brings the sheet back.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        sheet = (PermissionCallBottomSheet) shown(activity, "AdvanceSettingLightActivity");
        assertNotNull("refused with a rationale: the sheet again", sheet);
        click(sheet.requireView().findViewById(R.id.btnGrant));

        // A refusal with no rationale left is final, so the dialog that points to the settings
        // page is shown instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        CallPermissionDialog dialog = (CallPermissionDialog) shown(activity, "AdvanceSettingLightActivity");
        assertNotNull("refused for good: the settings dialog", dialog);
        ((androidx.appcompat.app.AlertDialog) dialog.requireDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric records requestPermissions as an activity started for result with this
        // action, so those entries are skipped to reach the settings page.
        while (settings.getAction().equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
            settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.torreza.flashlightled", settings.getDataString());
        assertFalse(AppSettings.isIncomingCall());

        while (nextStartedService() != null) {
            // drop earlier starts
        }
        // After the dialog is dismissed, the whole path runs once more. A granted answer then both
        // turns call flash on and starts CallService.
        dialog.dismiss();
        click(binding(activity).inactive);
        click(((PermissionCallBottomSheet) shown(activity, "AdvanceSettingLightActivity")).requireView().findViewById(R.id.btnGrant));
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue("granted: call flash on", AppSettings.isIncomingCall());
        assertEquals(CallService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    /**
     * Returns the settings page intent so the test can hand it a result with receiveResult, as a
     * return from the system page would.
     */
    private static Intent settingsPageOpened(AdvanceSettingLightActivity activity) {
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (settings.getAction().equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
            settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        return settings;
    }

    @Test
    public void backFromSettingsNeedsAFlashThenNotificationsThenThePhonePermission() throws Exception {
        String notifications = "android.permission.POST_NOTIFICATIONS";
        AppSettings.preferences.edit().putBoolean("inter_advance_setting", false).apply();
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        // Each openAppSettings followed by RESULT_OK models a return from the settings page. The
        // screen then checks the camera flash, notifications and the phone permission in that
        // order and stops at the first one missing.
        AdvanceSettingLightActivity.openAppSettings(activity);
        shadowOf(activity).receiveResult(settingsPageOpened(activity), android.app.Activity.RESULT_OK, null);
        // No flash feature has been declared yet, so the first return stops at the toast.
        assertEquals("no camera flash", activity.getString(R.string.flash_light_not_available), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        AdvanceSettingLightActivity.openAppSettings(activity);
        shadowOf(activity).receiveResult(settingsPageOpened(activity), android.app.Activity.RESULT_OK, null);
        assertFalse(AppSettings.isIncomingCall());
        // Notifications are refused while no rationale is set, which counts as final, so the
        // notification dialog follows.
        answerPermission(activity, notifications, PackageManager.PERMISSION_DENIED);
        DialogFragment dialog = (DialogFragment) shown(activity, "AdvanceSettingLightActivity");
        assertTrue("notifications refused for good", dialog instanceof NotificationPermissionDialog);
        ((androidx.appcompat.app.AlertDialog) dialog.requireDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
        Intent settings = settingsPageOpened(activity);

        shadowOf(app).grantPermissions(notifications);
        // Returning with notifications granted moves on to the phone step. That step shows the
        // sheet and still leaves call flash off.
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        assertTrue("then the phone sheet", shown(activity, "AdvanceSettingLightActivity") instanceof PermissionCallBottomSheet);
        assertFalse(AppSettings.isIncomingCall());

        shadowOf(app).grantPermissions(PHONE);
        AdvanceSettingLightActivity.openAppSettings(activity);
        shadowOf(activity).receiveResult(settingsPageOpened(activity), android.app.Activity.RESULT_OK, null);
        // With the flash, notifications and phone permission all present, the same return turns
        // call flash on.
        assertTrue("all granted: call flash on", AppSettings.isIncomingCall());
    }

    @Test
    public void switchesStoreTheirSettingsAndTheLastAlertModeOffEndsCallFlash() throws Exception {
        // Starts with call flash on, two of the three alert modes on and all day on, so turning
        // those two modes off leaves none.
        AppSettings.preferences.edit().putBoolean("incoming_call", true).putBoolean("ringtone", true)
                .putBoolean("vibrate", true).putBoolean("mute", false).putBoolean("all_day", true).apply();
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        AdvanceSettingLightBinding b = binding(activity);
        // All day on hides the start time row while keeping its space, as INVISIBLE does.
        assertEquals(View.INVISIBLE, b.layoutStartTime.getVisibility());

        // setChecked calls the change listener synchronously when the state changes, so each
        // preference can be read right after.
        b.btnBattery.setChecked(true);
        assertTrue(AppSettings.preferences.getBoolean("battery_bellow", false));
        b.btnNotification.setChecked(true);
        assertTrue(AppSettings.preferences.getBoolean("notification_sms_apps", false));
        b.btnRingtone.setChecked(false);
        assertFalse(AppSettings.isRingtone());
        assertTrue("vibrate is still on", AppSettings.isIncomingCall());
        // Vibrate is the last mode on, because mute was stored false. Turning it off therefore
        // also ends call flash and updates the view model.
        b.btnVibrate.setChecked(false);
        assertFalse(AppSettings.isVibrate());
        assertFalse("no alert mode left", AppSettings.isIncomingCall());
        assertEquals(Boolean.FALSE, activity.advanceSettingViewModel.flashState.getValue());
        b.btnMute.setChecked(true);
        assertTrue(AppSettings.isMute());

        // The start time is stored before all day is unchecked, so the row that appears shows it
        // as stored.
        AppSettings.preferences.edit().putString("start_all_day", "08:15").apply();
        b.btnAllDay.setChecked(false);
        assertFalse(AppSettings.isAllDay());
        assertEquals(View.VISIBLE, b.layoutStartTime.getVisibility());
        assertEquals(View.VISIBLE, b.layoutEndTime.getVisibility());
        assertEquals("08:15", b.tvStartTime.getText().toString());
        b.btnAllDay.setChecked(true);
        assertEquals(View.INVISIBLE, b.layoutEndTime.getVisibility());
    }

    @Test
    public void timeRowsPickAndStoreHHmmAndIgnoreTapsWithinFiveSeconds() throws Exception {
        // The stored start time is unpadded. Pressing OK without touching the picker stores it
        // back zero-padded, so 7:5 becomes 07:05.
        AppSettings.preferences.edit().putBoolean("all_day", false).putString("start_all_day", "7:5").apply();
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        click(binding(activity).tvStartTime);
        DialogFragment picker = (DialogFragment) shown(activity, "time_picker_dialog");
        assertNotNull(picker);
        // The dialog is a Material time picker, and its OK button confirms whatever time it opened
        // with.
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        AppHost.idle(300);
        assertEquals("07:05", AppSettings.getStartAllDay());
        assertEquals("07:05", binding(activity).tvStartTime.getText().toString());

        // A last tap 4000 ms ago is inside the five-second window, so this tap opens no picker.
        activity.lastActionTime = System.currentTimeMillis() - 4000;
        click(binding(activity).tvEndTime);
        assertNull("within five seconds of the last tap", shown(activity, "time_picker_dialog"));
        // Moving it back another 1001 ms puts it 5001 ms ago, just past the window, so the next
        // tap opens the picker.
        activity.lastActionTime -= 1001;
        click(binding(activity).tvEndTime);
        picker = (DialogFragment) shown(activity, "time_picker_dialog");
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        AppHost.idle(300);
        // No end time was stored, so the picker's starting time is kept, and the test expects it
        // to be 22:00.
        assertEquals("22:00", AppSettings.getEndAllDay());
        assertEquals("22:00", binding(activity).tvEndTime.getText().toString());
    }

    /** A tap near the right end of the view. */
    private static void tap(View view) {
        // A touch at 90% of the width sets a slider near the top of its range, clearly above the
        // starting 550.
        float x = view.getWidth() * 0.9f;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void speedsLockedWhileOffStoredAndTestBlinksTheTorchUntilStop() throws Exception {
        CameraManager cameraManager = AppHost.addCameraWithFlash();
        ShadowCameraManager camera = shadowOf(cameraManager);
        // The torch starts off, so the counts below come only from the blinking.
        cameraManager.setTorchMode("0", false);
        AppSettings.preferences.edit().putBoolean("incoming_call", true).apply();
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        AdvanceSettingLightBinding b = binding(activity);
        // While flashState is false the slider ignores touches and keeps 550. Once it is true, the
        // same tap moves the slider.
        activity.advanceSettingViewModel.flashState.setValue(false);
        tap(b.sliderFlashOn);
        assertEquals("locked while call flash is off", 550f, b.sliderFlashOn.getValue(), 0f);
        activity.advanceSettingViewModel.flashState.setValue(true);
        tap(b.sliderFlashOn);
        assertTrue(b.sliderFlashOn.getValue() > 550f);
        // Setting the value from code still goes through the change listener, which truncates
        // 130.7 to 130 for both the preference and the label.
        b.sliderFlashOn.setValue(120f);
        b.sliderFlashOff.setValue(130.7f);
        assertEquals(120, AppSettings.getFlashOn());
        assertEquals(130, AppSettings.getFlashOff());
        assertEquals("130", b.tvFlashOff.getText().toString());

        // 400 ms lit and 50 ms dark make a 450 ms cycle that is lit eight ninths of the time.
        b.sliderFlashOn.setValue(400f);
        b.sliderFlashOff.setValue(50f);
        click(b.btnTest);
        assertEquals(View.VISIBLE, b.btnStop.getVisibility());
        assertFalse(b.sliderFlashOn.isEnabled());
        int lit = 0;
        int dark = 0;
        // The 90 samples, 10 ms apart, cover about two cycles. The main looper is not idled
        // meanwhile, so the counts change only if the blinking runs off it.
        for (int t = 0; t < 90; t++) {
            if (camera.getTorchMode("0")) lit++; else dark++;
            Thread.sleep(10);
        }
        assertTrue("lit and dark in turn", lit > 0 && dark > 0);
        // Eight to one is expected, but only more than two to one is required, which leaves room
        // for sampling and scheduling delays.
        assertTrue("lit for flash_on, dark for flash_off", lit > 2 * dark);
        click(b.btnStop);
        assertEquals(View.VISIBLE, b.btnTest.getVisibility());
        assertTrue(b.sliderFlashOff.isEnabled());
        // 300 ms lets the blinking notice Stop and leave the torch dark before it is read.
        Thread.sleep(300);
        assertFalse("dark after Stop", camera.getTorchMode("0"));
    }

    @Test
    public void backLeavesWhenNoAdIsReady() throws Exception {
        // The back click comes straight after setup, before any looper time could let an ad get
        // ready, so the screen finishes.
        AdvanceSettingLightActivity activity = Robolectric.buildActivity(AdvanceSettingLightActivity.class).setup().get();
        click(binding(activity).btnBack);
        AppHost.idle(500);
        assertTrue(activity.isFinishing());
    }
}
