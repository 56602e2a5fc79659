/*
 * Reacts to the result of refreshing consent information at splash startup. On success it asks the
 * messaging platform to load and show the consent form if one is required, handing the dismissal
 * to a ConsentFormListener. On failure it logs the error, cancels the activity's pending init job
 * and falls back to applyConsentAndLaunch.
 */
package app.splash;

import android.util.Log;

import com.torreza.flashlightled.ui.splash.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;

import jobs.Job;
import lang.Intrinsics;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener {

	public final SplashActivity activity;

	public ConsentUpdateListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void onConsentInfoUpdateFailure(FormError formError) {
		SplashActivity splashActivity = activity;
		Intrinsics.checkNotNullParameter(splashActivity, "this$0");
		// formError is dereferenced without a null check here, so this path needs a non-null
		// error.
		String message = String.format("%s: %s", Arrays.copyOf(new Object[]{
			Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
		Intrinsics.checkNotNullExpressionValue(message, "format(...)");
		Log.w("@@@XXX", message);
		Job initJob = splashActivity.initJob;
		if (initJob != null) {
			initJob.cancel(null);
		}
		splashActivity.applyConsentAndLaunch();
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		SplashActivity splashActivity = activity;
		Intrinsics.checkNotNullParameter(splashActivity, "this$0");
		// The follow-up is left to ConsentFormListener, which chooses between initAdSdks and
		// applyConsentAndLaunch based on canRequestAds.
		UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, new ConsentFormListener(splashActivity));
	}
}
