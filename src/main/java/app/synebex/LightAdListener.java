package app.synebex;

import com.fenvano.ads.openapp.AppOpenManager;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;
import com.google.android.gms.ads.AdError;

import ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad callbacks for the screen. Kind 0 closes the activity once the ad opens or fails, or when no
 * ad was shown. Other kinds apply the flash state instead.
 */
public final class LightAdListener extends AdListener {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override // ads.AdListener
    public final void onAdLoaded(String adUnitId) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                // Done as soon as an ad loads, before it opens, and the same way for both kinds.
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            default:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
        }
    }

    @Override // ads.AdListener
    public final void onAdOpened(String adUnitId) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                this.activity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                AdvanceSettingLightActivity.applyFlashState(this.activity);
                break;
        }
    }

    /**
     * The pool reports this when it had no ad to show: kind 0 closes the activity, other kinds
     * apply the flash state, as when an ad opens.
     */
    @Override // ads.AdListener
    public final void onAdDismissed() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                AdvanceSettingLightActivity.applyFlashState(this.activity);
                break;
        }
    }

    public LightAdListener(AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.activity = advanceSettingLightActivity;
    }

    @Override // ads.AdListener
    public final void onAdFailedToLoad(String adUnitId, AdError error) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(error, "error");
                // The base handling runs before the activity closes or the flash state is applied.
                super.onAdFailedToLoad(adUnitId, error);
                this.activity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(adUnitId, error);
                AdvanceSettingLightActivity.applyFlashState(this.activity);
                break;
        }
    }
}
