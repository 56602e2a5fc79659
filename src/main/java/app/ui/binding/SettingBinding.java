/*
 * Holds the settings screen's views in final fields set once by the constructor, with getRoot
 * returning root as a plain View. The five rows arrive as LinearLayouts in alphabetical order of
 * their names (btnLang, btnPolicy, btnRate, btnSendFeedback, btnShare), then the two switches
 * come. Nothing here looks up or checks a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binding of activity_setting: the back button, five rows and the two switches.
 */
public final class SettingBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    /**
     * btnBack is the only ImageView; the rows are LinearLayouts.
     */
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnLang;
    @NonNull
    public final LinearLayout btnPolicy;
    @NonNull
    public final LinearLayout btnRate;
    @NonNull
    public final LinearLayout btnSendFeedback;
    @NonNull
    public final LinearLayout btnShare;
    /**
     * Both switches are MaterialSwitch and sit next to each other in the constructor, switchAutoOn
     * first, so swapping them compiles and cross-wires the two settings.
     */
    @NonNull
    public final MaterialSwitch switchAutoOn;
    @NonNull
    public final MaterialSwitch switchStayOnAppClose;

    public SettingBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack, @NonNull LinearLayout btnLang,
                          @NonNull LinearLayout btnPolicy, @NonNull LinearLayout btnRate, @NonNull LinearLayout btnSendFeedback,
                          @NonNull LinearLayout btnShare, @NonNull MaterialSwitch switchAutoOn, @NonNull MaterialSwitch switchStayOnAppClose) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnLang = btnLang;
        this.btnPolicy = btnPolicy;
        this.btnRate = btnRate;
        this.btnSendFeedback = btnSendFeedback;
        this.btnShare = btnShare;
        this.switchAutoOn = switchAutoOn;
        this.switchStayOnAppClose = switchStayOnAppClose;
    }
}
