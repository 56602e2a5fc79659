package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.textLight.TextLightActivity;

import ads.AdState;

import app.ads4.NativeAdUnit;

import app.ads6.AdUnits;

import df.f_2;

import ef.a_2;

import ff.h_2;

import ig.m_2;

import lf.e_2;

import ze.z_2;

/**
 * Reacts to each emitted AdState by creating the native ad unit once and showing it in the footer
 * container.
 */
public final class LoadAdCoroutine extends h_2 implements e_2 {
    public Object state;
    public final TextLightActivity activity;

    public LoadAdCoroutine(TextLightActivity activityInstance, f_2 continuation) {
        super(2, continuation);
        this.activity = activityInstance;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        LoadAdCoroutine loadAdCoroutine = new LoadAdCoroutine(this.activity, continuation);
        // The emitted AdState is kept in state for invokeSuspend to read.
        loadAdCoroutine.state = obj;
        return loadAdCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdCoroutine) create((AdState) obj, (f_2) obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.o0(obj);
        AdState adState = (AdState) this.state;
        AdState readyState = AdState.Ready;
        TextLightActivity textLightActivity = this.activity;
        // The null check means repeated Ready emissions reuse one ad unit instead of creating a
        // new one each time.
        if (adState == readyState && textLightActivity.adHelper == null) {
            textLightActivity.adHelper = (NativeAdUnit) AdUnits.textLightNative.create(textLightActivity, false, null);
        }
        // For any state except Shown, an existing unit is shown again. If no unit has been created
        // yet, nothing happens.
        if (adState != AdState.Shown) {
            NativeAdUnit adHelper = textLightActivity.adHelper;
            if (adHelper != null) {
                FrameLayout fragmentContainerView = ((ColorPickerScreenBinding) textLightActivity.getBinding()).footer.adNativeContainer;
                ze.c_2.S(fragmentContainerView, "adNativeContainer");
                adHelper.showAd(fragmentContainerView);
            }
        }
        // The body never returns COROUTINE_SUSPENDED, so it finishes in one step.
        return z_2.a;
    }
}
