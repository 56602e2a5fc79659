/*
 * Holds the settings layout's views as typed final fields, so its activity never searches by id.
 * The tappable rows are LinearLayouts and the options are four SwitchCompat toggles. getRoot
 * returns the outer LinearLayout, which becomes the activity's content.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_settings (ui.settings.SettingsActivity, the other version's settings).
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * A ViewStub holds no views and takes no space in the layout until it is inflated.
     */
    @NonNull
    public final ViewStub bottomAdsHolder;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout feedBack;
    @NonNull
    public final LinearLayout language;
    @NonNull
    public final LinearLayout privacyPolicy;
    @NonNull
    public final LinearLayout rate;
    @NonNull
    public final LinearLayout share;
    @NonNull
    public final SwitchCompat switchAutoOn;
    /**
     * Nothing here sets the switches or attaches listeners to them; a binding only hands the views
     * out.
     */
    @NonNull
    public final SwitchCompat switchShortcut;
    @NonNull
    public final SwitchCompat switchSound;
    @NonNull
    public final SwitchCompat switchStayOnAppClose;

    /**
     * Arguments come in the same order as the fields. A call that swaps two views of one type,
     * such as two switches, still compiles and binds the wrong view.
     */
    public SettingsBinding(@NonNull LinearLayout root, @NonNull ViewStub bottomAdsHolder, @NonNull ImageView btnBack,
                           @NonNull LinearLayout feedBack, @NonNull LinearLayout language,
                           @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout rate, @NonNull LinearLayout share,
                           @NonNull SwitchCompat switchAutoOn, @NonNull SwitchCompat switchShortcut,
                           @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchStayOnAppClose) {
        this.root = root;
        this.bottomAdsHolder = bottomAdsHolder;
        this.btnBack = btnBack;
        this.feedBack = feedBack;
        this.language = language;
        this.privacyPolicy = privacyPolicy;
        this.rate = rate;
        this.share = share;
        this.switchAutoOn = switchAutoOn;
        this.switchShortcut = switchShortcut;
        this.switchSound = switchSound;
        this.switchStayOnAppClose = switchStayOnAppClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
