/*
 * Reacts to each ad state value for the advanced light screen. On Ready it takes one native ad
 * from the flash-call pool into the activity's nativeAd field, and on every state except Shown it
 * renders whatever ad that field holds into the native container. The field lives on the activity,
 * so an ad taken once is reused by later emissions.
 */
package app.synebex;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import ads.AdState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ads6.AdUnits;
import app.ads4.NativeAdUnit;
import app.ui.binding.AdvanceSettingLightBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AdvanceSettingLightActivity activity;

    /**
     * Builds a fresh instance for the given state and runs its body at once. The body never
     * suspends, so Unit is returned directly.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        AdLoadCoroutine coroutine = (AdLoadCoroutine) create((AdState) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Loads the native ad once the ad state is ready and shows it in the container until it has been shown.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before the state is read.
        ResultKt.throwOnFailure(obj);
        AdState adState = (AdState) this.state;
        // A native ad is taken from the pool only once. Later Ready values are skipped while
        // nativeAd already holds one.
        if (adState == AdState.Ready && this.activity.nativeAd == null) {
            this.activity.nativeAd = (NativeAdUnit) AdUnits.nativeFlashCallPool.showAd(this.activity, false, null);
        }
        // A Ready value both takes and renders the ad in the same call, while a Shown value
        // renders nothing.
        if (adState != AdState.Shown) {
            NativeAdUnit nativeAd = this.activity.nativeAd;
            if (nativeAd != null) {
                FrameLayout adNativeContainer = ((AdvanceSettingLightBinding) activity.getBinding()).layoutNative.container;
                Intrinsics.checkNotNullExpressionValue(adNativeContainer, "adNativeContainer");
                nativeAd.showAd(adNativeContainer);
            }
        }
        return Unit.INSTANCE;
    }

    public AdLoadCoroutine(AdvanceSettingLightActivity advanceSettingActivity, Continuation continuation) {
        super(2, continuation);
        activity = advanceSettingActivity;
    }

    /**
     * Copies the activity reference into the new instance and stores the emitted value in state,
     * where invokeSuspend reads it.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdLoadCoroutine coroutine = new AdLoadCoroutine(activity, continuation);
        coroutine.state = obj;
        return coroutine;
    }
}
