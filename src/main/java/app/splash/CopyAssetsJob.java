/*
 * Unpacks the splash screen's encrypted web content into the app's private files directory as the
 * body of a Kotlin coroutine. The coroutine runtime calls invoke with a scope and a continuation,
 * which builds a fresh job through create and runs invokeSuspend once with Unit. invokeSuspend
 * returns early when the enhanced entry already exists; otherwise it asks
 * SplashActivity.decryptAssetToFiles to write index.html and script.js for each of five folders,
 * all with the same KeyHolder key.
 */
package app.splash;

import com.torreza.flashlightled.ui.splash.SplashActivity;

import app.config.KeyHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.File;

public final class CopyAssetsJob extends SuspendLambda implements Function2<Object, Object, Object> {

	public final SplashActivity activity;

	public CopyAssetsJob(SplashActivity splashActivity, Continuation continuation) {
		// Arity 2 matches Function2: the coroutine scope and the continuation.
		super(2, continuation);
		this.activity = splashActivity;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each launch gets its own instance bound to the same activity, so runs share no coroutine
		// state.
		return new CopyAssetsJob(activity, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((CopyAssetsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result, before any file work
		// starts.
		ResultKt.throwOnFailure(obj);
		File file = new File(activity.getFilesDir(), "enhanced");
		Unit unit = Unit.INSTANCE;
		// Files were already unpacked by an earlier run.
		if (file.exists()) {
			return unit;
		}
		SplashActivity splashActivity = activity;
		// The key is read once; the repeated null checks before each call only guard the Kotlin
		// non-null parameter and would throw if it were null.
		String secret = KeyHolder.SECRET_KEY;
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		// Folders are written in a fixed order starting with enhanced, ten files in all; nothing
		// here suspends, so the job runs straight through to its end.
		SplashActivity.decryptAssetToFiles(splashActivity, "enhanced", "index.html", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "enhanced", "script.js", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "ombre", "index.html", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "ombre", "script.js", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "particles", "index.html", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "particles", "script.js", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "simulation", "index.html", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "simulation", "script.js", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "smoke", "index.html", secret);
		Intrinsics.checkNotNullExpressionValue(secret, "SECRET_KEY");
		SplashActivity.decryptAssetToFiles(splashActivity, "smoke", "script.js", secret);
		return unit;
	}
}
