package app.synebex;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import ads.AdState;
import app.ads6.AdUnits;
import app.ads4.NativeAdUnit;
import app.ui.binding.AdvanceSettingLightBinding;

/**
 * Coroutine body run for each AdState value. create places that value in state.
 */
public final class AdLoadCoroutine extends ff.h_2 implements lf.e_2 {
    public Object state;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance for each value and always returns Unit.
        AdLoadCoroutine coroutine = (AdLoadCoroutine) create((AdState) obj, (df.f_2) continuation);
        ze.z_2 unit = ze.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Loads the native ad once the ad state is ready and shows it in the container until it has been shown.
    @Override
    public final Object invokeSuspend(Object obj) {
        ef.a_2 suspended = ef.a_2.COROUTINE_SUSPENDED;
        ig.m_2.o0(obj);
        AdState adState = (AdState) this.state;
        // A native ad is taken from the pool only once. Later Ready values are skipped while
        // interstitialAd already holds one.
        if (adState == AdState.Ready && this.activity.interstitialAd == null) {
            this.activity.interstitialAd = (NativeAdUnit) AdUnits.nativeFlashCallPool.obtain(this.activity, false, null);
        }
        // Every state except Shown shows the held ad in the container again. Nothing is shown
        // until an ad has been obtained.
        if (adState != AdState.Shown) {
            NativeAdUnit nativeAd = this.activity.interstitialAd;
            if (nativeAd != null) {
                FrameLayout adNativeContainer = ((AdvanceSettingLightBinding) activity.getBinding()).layoutNative.adNativeContainer;
                ze.c_2.S(adNativeContainer, "adNativeContainer");
                nativeAd.showAd(adNativeContainer);
            }
        }
        return ze.z_2.a;
    }

    public AdLoadCoroutine(AdvanceSettingLightActivity advanceSettingActivity, df.f_2 continuation) {
        super(2, continuation);
        activity = advanceSettingActivity;
    }

    @Override
    public final df.f_2 create(Object obj, df.f_2 continuation) {
        AdLoadCoroutine coroutine = new AdLoadCoroutine(activity, continuation);
        coroutine.state = obj;
        return coroutine;
    }
}
