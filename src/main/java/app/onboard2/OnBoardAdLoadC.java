package app.onboard2;

import app.ui.binding.ActivityOnboardBinding;

import android.widget.FrameLayout;

import com.torreza.flashlightled.ui.onboard.OnBoardActivity;

import ig.m_2;

import ze.z_2;

import ads.AdState;

import app.ads4.NativeAdUnit;

import app.ads6.AdUnits;

    /**
     * Runs once for each AdState it receives. create stores the incoming state, and invokeSuspend
     * reads it.
     */
    public final class OnBoardAdLoadC extends ff.h_2 implements lf.e_2 {
        public Object state;
        public final OnBoardActivity activity;

        public OnBoardAdLoadC(OnBoardActivity onBoardActivity, df.f_2 continuation) {
            super(2, continuation);
            this.activity = onBoardActivity;
        }

        @Override
        public final df.f_2 create(Object obj, df.f_2 continuation) {
            OnBoardAdLoadC onBoardAdLoadC = new OnBoardAdLoadC(this.activity, continuation);
            onBoardAdLoadC.state = obj;
            return onBoardAdLoadC;
        }

        @Override
        public final Object invoke(Object obj, Object continuation) {
            return ((OnBoardAdLoadC) create((AdState) obj, (df.f_2) continuation)).invokeSuspend(z_2.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ef.a_2 coroutineSingletons = ef.a_2.COROUTINE_SUSPENDED;
            m_2.o0(obj);
            AdState adState = (AdState) this.state;
            // Only the first Ready state takes an ad from nativeObPool23. Once nativeOnboard is
            // set, later Ready states reuse it rather than drawing another.
            if (adState == AdState.Ready && this.activity.nativeOnboard == null) {
                OnBoardActivity onBoardActivity = this.activity;
                onBoardActivity.nativeOnboard = (NativeAdUnit) AdUnits.nativeObPool23.getNativeAd(onBoardActivity, true, null);
            }
            // Every state except Shown passes the held ad to showAd with the main native
            // container. Until an ad has been taken, these states do nothing.
            if (adState != AdState.Shown) {
                NativeAdUnit nativeAdUnit = this.activity.nativeOnboard;
                if (nativeAdUnit != null) {
                    FrameLayout adNativeContainer = ((ActivityOnboardBinding) this.activity.getBinding()).nativeAdLayout.adNativeContainer;
                    ze.c_2.S(adNativeContainer, "adNativeContainer");
                    nativeAdUnit.showAd(adNativeContainer);
                }
            }
            return z_2.a;
        }
    }
