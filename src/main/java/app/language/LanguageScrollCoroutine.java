/*
 * Suspend lambda body that receives AdState values and shows the nativeAd field of
 * LanguageActivity in the header container. It shares that field with NativeAdLoadCoroutine.
 * create builds a fresh instance for each value and stores the value in state, and invoke runs
 * invokeSuspend at once, which never suspends. Whichever of the two collectors first sees Ready
 * while nativeAd is still null fills the field, so the header may show a unit taken from the other
 * collector's pool.
 */
package app.language;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads6.AdUnits;
import app.ads4.NativeAdUnit;
import app.ui.binding.ListScreenBinding;

import com.torreza.flashlightled.ui.language.LanguageActivity;

import ads.AdState;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to each AdState emission from nativeLangPool. On any state but Shown, it attaches the
 * pending ad to the language container and passes the last list index to scrollToPosition.
 */
public final class LanguageScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The AdState value for this run, set by create and read once in invokeSuspend.
     */
    public Object state;
    public final LanguageActivity activity;

    public LanguageScrollCoroutine(LanguageActivity languageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = languageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LanguageScrollCoroutine languageScrollCoroutine = new LanguageScrollCoroutine(this.activity, continuation);
        languageScrollCoroutine.state = obj;
        return languageScrollCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to AdState. A value of another type throws ClassCastException here.
        return ((LanguageScrollCoroutine) create((AdState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the result passed in carries a failure. invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        AdState adState = (AdState) this.state;
        // Only the first Ready while nativeAd is null creates an ad unit. Later emissions
        // reuse it instead of requesting another.
        if(adState == AdState.Ready && this.activity.nativeAd == null) {
            this.activity.nativeAd = (NativeAdUnit) AdUnits.nativeLangPool.showAd(this.activity, true, null);
        }
        if(adState != AdState.Shown) {
            NativeAdUnit nativeAdUnit = this.activity.nativeAd;
            if(nativeAdUnit != null) {
                FrameLayout frameLayout = ((ListScreenBinding) this.activity.getBinding()).header.container;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "adNativeContainer");
                nativeAdUnit.showAd(frameLayout);
            }
            RecyclerView recyclerView = ((ListScreenBinding) this.activity.getBinding()).list;
            ArrayList dataList = this.activity.dataList;
            if(dataList != null) {
                // With 10 items this scrolls to index 9. With 1 or 0 items it scrolls to 0.
                recyclerView.scrollToPosition(dataList.size() > 1 ? dataList.size() - 1 : 0);
            }
            else {
                // A null dataList means the activity never set it, and this throws before any
                // scroll.
                Intrinsics.throwUninitializedPropertyAccessException("dataList");
            }
        }
        return Unit.INSTANCE;
    }
}
