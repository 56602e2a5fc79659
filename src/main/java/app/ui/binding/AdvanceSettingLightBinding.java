/*
 * Keeps the screen's views in final fields filled by one 33-argument constructor, then points a
 * second set of 19 fields at the same objects, so each pair of names always reads one view.
 * Nothing is looked up or checked here. Correctness rests on the caller passing views in the
 * declared parameter order, which is mostly alphabetical by field name. getRoot narrows its return
 * type to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

/**
 * Binding of activity_advance_setting_light (AdvanceSettingLightActivity). The screen's handlers
 * name some views a second way; those names hold the same views.
 */
public final class AdvanceSettingLightBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout actionPanel;
    @NonNull public final LinearLayout active;
    @NonNull public final FrameLayout adsContainer;
    @NonNull public final ShimmerFrameLayout adsContainerShimmer;
    @NonNull public final LinearLayout adsGroup;
    @NonNull public final LinearLayout bg1;
    @NonNull public final ImageView bg2;
    @NonNull public final ImageView bg3;
    /**
     * Seven MaterialSwitch fields share a type (btnAllDay, btnBattery, btnCall, btnMute,
     * btnNotification, btnRingtone, btnVibrate), so a swap among their arguments compiles
     * unnoticed.
     */
    @NonNull public final MaterialSwitch btnAllDay;
    @NonNull public final ImageView btnBack;
    @NonNull public final MaterialSwitch btnBattery;
    @NonNull public final MaterialSwitch btnCall;
    @NonNull public final MaterialSwitch btnMute;
    @NonNull public final MaterialSwitch btnNotification;
    @NonNull public final MaterialSwitch btnRingtone;
    /**
     * btnStop and btnTest are TextViews, not buttons.
     */
    @NonNull public final TextView btnStop;
    @NonNull public final TextView btnTest;
    @NonNull public final MaterialSwitch btnVibrate;
    @NonNull public final LinearLayout containerAdsNative;
    @NonNull public final LinearLayout containerAllDayEnd;
    @NonNull public final LinearLayout containerAllDayStart;
    /**
     * Off comes before On here and in the constructor, the reverse of sliderFlashOn and
     * sliderFlashOff below. Both are Sliders, so the order has to be kept by hand.
     */
    @NonNull public final Slider flashSeepSeekbarOff;
    @NonNull public final Slider flashSeepSeekbarOn;
    @NonNull public final ImageView inactive;
    /**
     * A binding of its own, not a view; layoutNative below is the same object.
     */
    @NonNull public final AdOrPickerBinding nativeRefLayout;
    @NonNull public final TextView textActive;
    @NonNull public final TextView textFlashOff;
    @NonNull public final TextView textFlashOn;
    @NonNull public final TextView textToActive;
    /**
     * End comes before Start, again the reverse of the alias order further down.
     */
    @NonNull public final TextView timePickerEditTextEnd;
    @NonNull public final TextView timePickerEditTextStart;
    /**
     * viewD is a plain View, aliased below as disabledOverlay.
     */
    @NonNull public final View viewD;

    // The handlers' names for the same views.
    public final LinearLayout layoutBackground;
    /**
     * imgBackground is bg2 and imgBackgroundSource is bg3, while layoutBackground above is bg1.
     */
    public final ImageView imgBackground;
    public final ImageView imgBackgroundSource;
    public final View disabledOverlay;
    /**
     * imgStatus is the ImageView inactive. viewInactive is the TextView textToActive, and
     * viewActive is the LinearLayout active. The names don't follow one pattern, so read the
     * constructor's assignments before using them.
     */
    public final ImageView imgStatus;
    public final TextView viewInactive;
    public final LinearLayout viewActive;
    /**
     * Start and end times each have three names: timePickerEditTextStart, startTimeView and
     * tvStartTime are one TextView, and likewise for End. Text set through one name shows through
     * all three.
     */
    public final TextView startTimeView;
    public final TextView endTimeView;
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    /**
     * layoutStartTime and layoutEndTime are containerAllDayStart and containerAllDayEnd.
     */
    public final LinearLayout layoutStartTime;
    public final LinearLayout layoutEndTime;
    /**
     * switchSmsApps is btnNotification, the only alias whose name shares nothing with its twin's.
     */
    public final MaterialSwitch switchSmsApps;
    /**
     * The slider and label aliases keep On before Off, unlike the primary fields.
     */
    public final Slider sliderFlashOn;
    public final Slider sliderFlashOff;
    public final TextView tvFlashOn;
    public final TextView tvFlashOff;
    public final AdOrPickerBinding layoutNative;

    public AdvanceSettingLightBinding(@NonNull LinearLayout root, @NonNull FrameLayout actionPanel, @NonNull LinearLayout active, @NonNull FrameLayout adsContainer, @NonNull ShimmerFrameLayout adsContainerShimmer, @NonNull LinearLayout adsGroup, @NonNull LinearLayout bg1, @NonNull ImageView bg2, @NonNull ImageView bg3, @NonNull MaterialSwitch btnAllDay, @NonNull ImageView btnBack, @NonNull MaterialSwitch btnBattery, @NonNull MaterialSwitch btnCall, @NonNull MaterialSwitch btnMute, @NonNull MaterialSwitch btnNotification, @NonNull MaterialSwitch btnRingtone, @NonNull TextView btnStop, @NonNull TextView btnTest, @NonNull MaterialSwitch btnVibrate, @NonNull LinearLayout containerAdsNative, @NonNull LinearLayout containerAllDayEnd, @NonNull LinearLayout containerAllDayStart, @NonNull Slider flashSeepSeekbarOff, @NonNull Slider flashSeepSeekbarOn, @NonNull ImageView inactive, @NonNull AdOrPickerBinding nativeRefLayout, @NonNull TextView textActive, @NonNull TextView textFlashOff, @NonNull TextView textFlashOn, @NonNull TextView textToActive, @NonNull TextView timePickerEditTextEnd, @NonNull TextView timePickerEditTextStart, @NonNull View viewD) {
        this.root = root;
        this.actionPanel = actionPanel;
        this.active = active;
        this.adsContainer = adsContainer;
        this.adsContainerShimmer = adsContainerShimmer;
        this.adsGroup = adsGroup;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.btnAllDay = btnAllDay;
        this.btnBack = btnBack;
        this.btnBattery = btnBattery;
        this.btnCall = btnCall;
        this.btnMute = btnMute;
        this.btnNotification = btnNotification;
        this.btnRingtone = btnRingtone;
        this.btnStop = btnStop;
        this.btnTest = btnTest;
        this.btnVibrate = btnVibrate;
        this.containerAdsNative = containerAdsNative;
        this.containerAllDayEnd = containerAllDayEnd;
        this.containerAllDayStart = containerAllDayStart;
        this.flashSeepSeekbarOff = flashSeepSeekbarOff;
        this.flashSeepSeekbarOn = flashSeepSeekbarOn;
        this.inactive = inactive;
        this.nativeRefLayout = nativeRefLayout;
        this.textActive = textActive;
        this.textFlashOff = textFlashOff;
        this.textFlashOn = textFlashOn;
        this.textToActive = textToActive;
        this.timePickerEditTextEnd = timePickerEditTextEnd;
        this.timePickerEditTextStart = timePickerEditTextStart;
        this.viewD = viewD;
        // Aliases are set last from the same parameters, not from the fields. They are final, so
        // they can never drift from their twins, and they carry no @NonNull though their sources
        // do.
        this.layoutBackground = bg1;
        this.imgBackground = bg2;
        this.imgBackgroundSource = bg3;
        this.disabledOverlay = viewD;
        this.imgStatus = inactive;
        this.viewInactive = textToActive;
        this.viewActive = active;
        this.startTimeView = timePickerEditTextStart;
        this.endTimeView = timePickerEditTextEnd;
        this.tvStartTime = timePickerEditTextStart;
        this.tvEndTime = timePickerEditTextEnd;
        this.layoutStartTime = containerAllDayStart;
        this.layoutEndTime = containerAllDayEnd;
        this.switchSmsApps = btnNotification;
        this.sliderFlashOn = flashSeepSeekbarOn;
        this.sliderFlashOff = flashSeepSeekbarOff;
        this.tvFlashOn = textFlashOn;
        this.tvFlashOff = textFlashOff;
        this.layoutNative = nativeRefLayout;
    }

    /**
     * Covariant override: callers get a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
