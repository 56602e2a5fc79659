/*
 * A suspend lambda of arity 2 that acts as a flow collector: each emitted state goes through
 * invoke, which makes a new instance with create and runs its invokeSuspend once, without
 * suspending. The ad comes from nativeObPool2 and lands in the activity's nativeOnboard, the same
 * field the other onboarding collectors use, then shows in altNativeAdLayout.
 */
package app.onboard2;

import app.ui.binding.ActivityOnboardBinding;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.onboard.OnBoardActivity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import ads.AdState;

import app.ads4.NativeAdUnit;

import app.ads6.AdUnits;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

    /**
     * Runs once for each AdState it receives. create stores the incoming state, and invokeSuspend
     * reads it.
     */
    public final class NativeObPool2Collector extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Set by create on the new copy and read once by invokeSuspend; copies never share it.
         */
        public Object state;
        public final OnBoardActivity activity;

        /**
         * The 2 passed to super is the arity: one state plus the continuation.
         */
        public NativeObPool2Collector(OnBoardActivity onBoardActivity, Continuation continuation) {
            super(2, continuation);
            this.activity = onBoardActivity;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            NativeObPool2Collector collector = new NativeObPool2Collector(this.activity, continuation);
            collector.state = obj;
            return collector;
        }

        @Override
        public final Object invoke(Object obj, Object continuation) {
            // The cast to AdState throws ClassCastException for any other value, before any work.
            return ((NativeObPool2Collector) create((AdState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // invoke resumes with Unit, so this check passes; a failure value would be rethrown
            // here.
            ResultKt.throwOnFailure(obj);
            AdState adState = (AdState) this.state;
            // Only the first Ready state takes an ad from nativeObPool2. Once nativeOnboard is
            // set, later Ready states reuse it rather than drawing another.
            if (adState == AdState.Ready && this.activity.nativeOnboard == null) {
                OnBoardActivity onBoardActivity = this.activity;
                // A null result, when no unit of the pool is ready, keeps nativeOnboard empty so a
                // later Ready retries; once any onboarding collector fills the field, this draw is
                // skipped.
                onBoardActivity.nativeOnboard = (NativeAdUnit) AdUnits.nativeObPool2.showAd(onBoardActivity, true, null);
            }
            // Every state except Shown shows the held ad in altNativeAdLayout, not nativeAdLayout.
            // Until an ad has been taken, these states do nothing.
            if (adState != AdState.Shown) {
                NativeAdUnit nativeAdUnit = this.activity.nativeOnboard;
                if (nativeAdUnit != null) {
                    FrameLayout adNativeContainer = ((ActivityOnboardBinding) this.activity.getBinding()).altNativeAdLayout.container;
                    Intrinsics.checkNotNullExpressionValue(adNativeContainer, "adNativeContainer");
                    nativeAdUnit.showAd(adNativeContainer);
                }
            }
            return Unit.INSTANCE;
        }
    }
