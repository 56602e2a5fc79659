/*
 * Handles the results that come back to the advanced light screen's activity-result launchers,
 * chosen by kind. Kind 0 handles the notification permission answer, kind 1 the phone-state
 * permission answer, and any other kind a plain activity result. Kind 0 and the default kind end
 * in startFlashIfPermitted or in asking again. Kind 1 either turns on incoming-call flashing and
 * starts the call service, or asks again through a bottom sheet or a dialog.
 */
package app.synebex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.torreza.flashlightled.services.CallService;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.core.AppSettings;
import app.dialog.CallPermissionDialog;
import app.dialog.NotificationPermissionDialog;
import kotlin.jvm.internal.Intrinsics;
import analytics.AppAnalytics;

public final class LightPermissionResultListener implements ActivityResultCallback {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Starts at 1 and drops to 0 only when the POST_NOTIFICATIONS check reports the permission
        // missing.
        int canNotify = 1;
        AdvanceSettingLightActivity advanceSettingLightActivity = this.activity;

        switch (this.kind) {
            case 0:
                Boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                if (!granted) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 on. Below it the
                    // refusal means nothing, and the flash is started as on a grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // 0 while the notification permission is not granted
                        canNotify = ContextCompat.checkSelfPermission(advanceSettingLightActivity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED ? 0 : canNotify;
                        if (canNotify == 0) {
                            // shouldShowRequestPermissionRationale is true after an earlier
                            // refusal while the system still allows another prompt, so the request
                            // is launched again directly; otherwise a dialog is shown first.
                            if (advanceSettingLightActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                                advanceSettingLightActivity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            } else {
                                NotificationPermissionDialog dialog = new NotificationPermissionDialog();
                                dialog.onConfirm = new PermissionRequestAction(advanceSettingLightActivity, 4);
                                dialog.show(advanceSettingLightActivity.getSupportFragmentManager(), "AdvanceSettingLightActivity");
                            }
                        } else {
                            // The permission turns out to be held despite the refusal result, so
                            // the flash starts as it would on a grant.
                            advanceSettingLightActivity.startFlashIfPermitted();
                        }
                    } else {
                        advanceSettingLightActivity.startFlashIfPermitted();
                    }

                } else {
                    advanceSettingLightActivity.startFlashIfPermitted();
                }
                return;
            case 1:
                Boolean callGranted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                if (callGranted) {
                    // The setting is saved before the toggle and the service check, so
                    // isIncomingCall below reads true and the call service is started.
                    AppSettings.setIncomingCall(true);
                    SyneBexViewModel vm = advanceSettingLightActivity.advanceSettingViewModel;
                    if (vm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                        throw null;
                    }
                    // toggleFlash flips the shared flash LiveData, which is also
                    // incomingCallState, and throws if its value is null.
                    vm.toggleFlash();
                    try {
                        if (AppSettings.isIncomingCall()) {
                            advanceSettingLightActivity.startCallService();
                        } else {
                            advanceSettingLightActivity.stopService(new Intent(advanceSettingLightActivity, (Class<?>) CallService.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.google.firebase.crashlytics.FirebaseCrashlytics crashReporter = AppAnalytics.crashlytics;
                        if (crashReporter != null) {
                            crashReporter.recordException(e);
                        }
                    }
                } else {
                    Log.e("@@@ZZZ", "bbbbbbbbbbbbb");
                    // Same rationale rule as for notifications: a bottom sheet when the system
                    // still allows asking, otherwise a dialog, each given its own confirm action.
                    if (advanceSettingLightActivity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {

                        Log.e("@@@ZZZ", "cccccccccccccccc");
                        PermissionCallBottomSheet bottomSheet = new PermissionCallBottomSheet();
                        bottomSheet.onGrantClick = new PermissionRequestAction(advanceSettingLightActivity, 1);
                        bottomSheet.show(advanceSettingLightActivity.getSupportFragmentManager(), "AdvanceSettingLightActivity");
                    } else {
                        CallPermissionDialog dialog = new CallPermissionDialog();
                        dialog.onConfirm = new PermissionRequestAction(advanceSettingLightActivity, 2);
                        dialog.show(advanceSettingLightActivity.getSupportFragmentManager(), "AdvanceSettingLightActivity");
                    }
                }
                return;
            default:
                // The result object is not read; returning from the launched screen simply calls
                // startFlashIfPermitted again.
                ActivityResult flashLaunched2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                advanceSettingLightActivity.startFlashIfPermitted();
                return;
        }
    }

    public LightPermissionResultListener(AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.activity = advanceSettingLightActivity;
    }
}
