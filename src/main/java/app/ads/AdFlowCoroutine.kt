package app.ads

import ads.AdListener
import ads.AdLoader2
import ads.AdState
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads4.NativeAdUnit
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
import ads.AdLoadCoordinator
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * computeFlag runs on the IO dispatcher; the caller reads its value from the shared reference only
 * after this returns.
 */
suspend fun runPoolCheck(result: Ref.ObjectRef<Boolean?>) {
    result.element = withContext(Dispatchers.IO) {
        computeFlag()
    }
}


suspend fun awaitLifecycleAd(owner: LifecycleOwner, listener: AdListener) {
    k_2.L(owner.lifecycle) {
        runAdLifecycle(listener)
    }
}


suspend fun loadAdWithTimeout(adUnit: NativeAdUnit, context: Context) {
    AdLoader2.loadSuspending(adUnit, context, 25000L, 2)
}


suspend fun showNativeFullscreen(state: AdState, activity: NativeFullscreen2Activity) {
    // A pool ad is taken only on Ready and only while no binding exists, so repeated Ready states
    // don't pull a second ad. An unknown pool name leaves binding null.
    if (state == AdState.Ready) {
        if (activity.binding == null) {
            activity.binding =
                AdLoadCoordinator.poolsByName[activity.poolName]?.showAd(activity, true, null) as NativeAdUnit?
        }
    }
    // Every state except Shown, Ready included, ends in toBlurBitmapFlow on the main dispatcher.
    if (state != AdState.Shown) {
        withContext(Dispatchers.Main) {
            activity.toBlurBitmapFlow()
        }
    }
}

suspend fun showNativeFullscreenBasic(state: AdState, activity: NativeFullscreenActivity) {
    if (state == AdState.Ready) {
        if (activity.binding == null) {
            activity.binding = (null)
        }
    }
    if (state != AdState.Shown) {
        withContext(Dispatchers.Main) {
            activity.toBlurBitmapFlow()
        }
    }
}
