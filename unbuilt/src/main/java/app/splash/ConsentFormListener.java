/*
 * Handles the dismissal of the consent form shown during splash startup. It logs any form error,
 * cancels the activity's pending init job if there is one, then starts ad SDK setup when consent
 * allows ads or otherwise takes the consent-applied launch path.
 */
package app.splash;

import android.util.Log;

import com.torreza.flashlightled.ui.splash.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

import jobs.Job;
import lang.Intrinsics;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

	public final SplashActivity activity;

	public ConsentFormListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void onConsentFormDismissed(FormError formError) {
		SplashActivity splashActivity = activity;
		Intrinsics.checkNotNullParameter(splashActivity, "this$0");
		// With a null formError both fields become null, so the log reads null: null.
		String message = String.format("%s: %s", Arrays.copyOf(new Object[]{
			formError != null ? Integer.valueOf(formError.getErrorCode()) : null, formError != null ? formError.getMessage() : null}, 2));
		Intrinsics.checkNotNullExpressionValue(message, "format(...)");
		Log.w("@@@XXX", message);
		Job initJob = splashActivity.initJob;
		if (initJob != null) {
			initJob.cancel(null);
		}
		ConsentInformation consentInformation = splashActivity.consentInformation;
		if (consentInformation == null) {
			// consentInformation is a late-initialized property, so reading it before the activity
			// sets it throws here; the throw null only ends the branch for the compiler.
			Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
			throw null;
		}
		if (consentInformation.canRequestAds()) {
			splashActivity.initAdSdks();
		} else {
			splashActivity.applyConsentAndLaunch();
		}
	}
}
