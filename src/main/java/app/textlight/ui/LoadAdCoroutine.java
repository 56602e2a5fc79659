/*
 * Coroutine body run for each ad state emitted for the text light settings screen. When the state
 * is Ready and the activity holds no native ad, it takes one from nativeTextlightSettingPool and
 * stores it on the activity. For any state but Shown, it renders the held ad into the footer
 * container. create copies the emitted value into a fresh instance, so each invoke works on its
 * own state.
 */
package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.textLight.TextLightActivity;

import ads.AdState;

import app.ads4.NativeAdUnit;

import app.ads6.AdUnits;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the emitted value and read as an AdState in invokeSuspend.
     */
    public Object state;
    public final TextLightActivity activity;

    public LoadAdCoroutine(TextLightActivity activityInstance, Continuation continuation) {
        super(2, continuation);
        this.activity = activityInstance;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadAdCoroutine loadAdCoroutine = new LoadAdCoroutine(this.activity, continuation);
        loadAdCoroutine.state = obj;
        return loadAdCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadAdCoroutine) create((AdState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdState adState = (AdState) this.state;
        TextLightActivity textLightActivity = this.activity;
        // While the activity already holds an ad, later Ready states reuse it instead of taking
        // another from the pool.
        if (adState == AdState.Ready && textLightActivity.nativeAd == null) {
            textLightActivity.nativeAd = (NativeAdUnit) AdUnits.nativeTextlightSettingPool.showAd(textLightActivity, false, null);
        }
        // Example: Ready with no held ad first fetches an ad, then shows it in the footer. Shown
        // skips the rendering step entirely.
        if (adState != AdState.Shown) {
            NativeAdUnit nativeAd = textLightActivity.nativeAd;
            if (nativeAd != null) {
                FrameLayout fragmentContainerView = ((ColorPickerScreenBinding) textLightActivity.getBinding()).footer.container;
                Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "adNativeContainer");
                nativeAd.showAd(fragmentContainerView);
            }
        }
        return Unit.INSTANCE;
    }
}
