/*
 * Reacts to ad events for one named ad unit, with the behavior on each event picked by an integer
 * variant fixed at construction. A show failure either writes an error log line tagged with the
 * alias or writes nothing, depending on the variant. A click always disables the next app-open
 * resume and may also set a click flag in AppSettings, and closing does nothing. Variants 0 to 10
 * have their own branches and any other value takes the default branch.
 */
package app.ads6;

import android.util.Log;

import com.fenvano.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.AdError;

import java.util.Arrays;

import ads.AdListener;
import app.core.AppSettings;

/**
 * Both fields are final and set only in the constructor, so an instance keeps the same behavior
 * for as long as a unit holds it.
 */
public final class AdLoadCallback extends AdListener {
    /**
     * Label placed first in every failure message; AdUnits passes the same string it uses as the
     * unit's own name.
     */
    public final String alias;
    /**
     * Selects the branch in each switch; values outside 0 to 10, such as the 11 used in AdUnits,
     * behave like 9 and 10.
     */
    public final int variant;

    @Override
    public final void onAdFailedToShow(String adUnitId, AdError error) {
        // Only variants 0, 9, 10 and the default branch reach Log.e; variants 1 to 8 leave no log
        // output for a failed show.
        switch (variant) {
            case 0:
                // The four values fill the placeholders in order, and the error code goes through
                // %d as an integer; for alias native_language2_unit and code 3 the message starts
                // "alias: native_language2_unit ,domain: " and goes on with the error's domain,
                // then "code: 3", then its message.
                Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4)));
                break;
            case 1:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 2:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 3:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 4:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 5:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 6:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 7:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 8:
                String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4));
                break;
            case 9:
                Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4)));
                break;
            case 10:
                Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4)));
                break;
            default:
                Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", Arrays.copyOf(new Object[]{alias, error.getDomain(), error.getCode(), error.getMessage(),}, 4)));
                break;
        }
    }

    /**
     * Arguments are stored as given with no check on variant, so any int is accepted and only
     * picks a branch when an event arrives.
     */
    public AdLoadCallback(String alias, int variant) {
        this.variant = variant;
        this.alias = alias;
    }

    /**
     * On click, every variant calls disableResumeOnce on the shared AppOpenManager instance.
     * Variants 0 and 7 also call setAlreadyClickOnLanguageAds(true). Variants 9, 10 and the
     * default branch also call markAlreadyClickObAds.
     */
    @Override
    public final void onAdClicked(String adUnitId) {
        switch (variant) {
            case 0:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                AppSettings.setAlreadyClickOnLanguageAds(true);
                break;
            case 1:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 2:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 3:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 4:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 5:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 6:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            // Same two calls as variant 0, made in the opposite order.
            case 7:
                AppSettings.setAlreadyClickOnLanguageAds(true);
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 8:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                break;
            case 9:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                AppSettings.markAlreadyClickObAds();
                break;
            case 10:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                AppSettings.markAlreadyClickObAds();
                break;
            default:
                AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE);
                AppSettings.markAlreadyClickObAds();
                break;
        }
    }

    @Override
    public final void onAdClosed(String adUnitId) {
        // No action for any variant.
    }
}
