/*
 * Receives the ad SDK's initialization-complete callback for the splash screen and hands control
 * back to the activity by posting a SplashStarter built with the activity and 0.
 */
package app.splash;

import com.torreza.flashlightled.ui.splash.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitCallback implements OnInitializationCompleteListener {

	public final SplashActivity activity;

	public AdInitCallback(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		SplashActivity splashActivity = activity;
		Intrinsics.checkNotNullParameter(splashActivity, "this$0");
		Intrinsics.checkNotNullParameter(initializationStatus, "it");
		// runOnUiThread runs the starter at once when already on the UI thread and otherwise
		// queues it there; the status is only null-checked, so startup goes on whatever it
		// reports.
		splashActivity.runOnUiThread(new SplashStarter(splashActivity, 0));
	}
}
