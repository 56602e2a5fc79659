/*
 * Suspend lambda body with the same create and invoke flow as LanguageScrollCoroutine. It takes a
 * unit from nativeLanguage2Pool and shows nativeAd in the footer container, without scrolling the
 * list. create stores each AdState value in a fresh instance, and invokeSuspend handles that value
 * without suspending.
 */
package app.language;

import android.widget.FrameLayout;

import app.ads6.AdUnits;
import app.ads4.NativeAdUnit;
import app.ui.binding.ListScreenBinding;

import com.torreza.flashlightled.ui.language.LanguageActivity;

import ads.AdState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final LanguageActivity activity;

    public NativeAdLoadCoroutine(LanguageActivity languageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = languageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NativeAdLoadCoroutine nativeAdLoadCoroutine = new NativeAdLoadCoroutine(this.activity, continuation);
        nativeAdLoadCoroutine.state = obj;
        return nativeAdLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to AdState. A value of another type throws ClassCastException.
        return ((NativeAdLoadCoroutine) create((AdState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the passed result.
        ResultKt.throwOnFailure(obj);
        AdState adState = (AdState) this.state;
        // nativeAd is the same activity field the other collector writes. If either has
        // already set it, no new unit is taken from this pool.
        if(adState == AdState.Ready && this.activity.nativeAd == null) {
            this.activity.nativeAd = (NativeAdUnit) AdUnits.nativeLanguage2Pool.showAd(this.activity, true, null);
        }
        // Any state but Shown, including the Ready just handled, redraws the current nativeAd into
        // the footer. While nativeAd is still null, nothing is shown.
        if(adState != AdState.Shown) {
            NativeAdUnit nativeAdUnit = this.activity.nativeAd;
            if(nativeAdUnit != null) {
                // This collector uses the footer container, while LanguageScrollCoroutine uses the
                // header one.
                FrameLayout frameLayout = ((ListScreenBinding) this.activity.getBinding()).footer.container;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "adNativeContainer");
                nativeAdUnit.showAd(frameLayout);
            }
        }
        return Unit.INSTANCE;
    }
}
