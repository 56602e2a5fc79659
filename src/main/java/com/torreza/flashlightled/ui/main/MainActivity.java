/*
 * Runs the main flashlight screen. It builds its view binding by checking for each required child
 * view. In setupViews it creates the view model, a compass sensor listener and a Torch, then wires
 * the buttons, the compass dial and the flash seek bar to them. When a touch on the seek bar ends,
 * its position becomes a FlashMode written into the view model's flashMode flow, while flashState
 * and flashEvents are observed as LiveData on the main dispatcher. The sensor listener is
 * registered in setupViews and onResume and unregistered in onPause; the compass and screen-light
 * buttons may first schedule an interstitial gated by remote config and elapsed time.
 */
package com.torreza.flashlightled.ui.main;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import ads.CompassAdCallback;
import ads.CompassAdUnitIds;
import ads.HomeNativeAdManager;
import ads.RewardedAdUnitIds;
import ads.ScreenLightAdCallback;

import analytics.Analytics;

import base.BaseActivity;

import callbacks.AdShowTask;
import callbacks.FlashStateObserver;
import callbacks.PermissionResultCallback;
import callbacks.FlashEventsObserver;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.compass.CompassView;
import com.torreza.flashlightled.ui.custom.FlashSeekBar;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import databinding.ActivityMainBinding;
import databinding.AdNativeContainerBinding;

import events.AdParamsBuilder;

import app.ui.clicks.ClickUtils;

import flash.FlashMode;
import flash.ImageClickListener;
import flash.MainViewModel;

import camera.Torch;
import app.core.CompassCallback;
import app.core.CompassSensorListener;
import direction.CompassDirection;
import listeners.SeekChangeListener;
import listeners.DegreeListener;
import utils.CoroutineUtils;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import listeners.SettingsClickListener;
import listeners.CameraClickListener;

import app.core.AppSettings;

public final class MainActivity extends BaseActivity<ActivityMainBinding> implements SensorEventListener, CompassCallback {
    /**
     * Cancelled in onStop before the light goes off; onStop checks it for null, so it may stay
     * unassigned.
     */
    public Job flashJob;
    /**
     * Assigned once in setupViews and used by onStop without a null check.
     */
    public Torch torch;
    /**
     * Assigned in setupViews; observeViewModel and the seek bar listener read it, so both depend
     * on setupViews having run first.
     */
    public MainViewModel mainViewModel;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 10));
    /**
     * Null until setupViews creates it; onPause and onResume check for null before using it.
     */
    public CompassSensorListener sensorRotationManager;

    @Override
    public void onPause() {
        super.onPause();
        CompassSensorListener rotationManager = this.sensorRotationManager;
        if (rotationManager != null) {
            SensorManager sensorManager = rotationManager.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(rotationManager);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppSettings.isFlashKeptOnExit()) {
            // The job is cancelled before the light is turned off so that the order of the two
            // steps is fixed. torch is created in setupViews, and this call assumes
            // that has run.
            Job job = this.flashJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            this.torch.setFlashOn(false);
        }
    }

    @Override
    public void setDialRotation(float rotation) {
    }

    @Override
    public void setDirectionRotation(float rotation) {
    }

    @Override
    public void handleBackPress() {
        finishAffinity();
        finish();
        System.exit(0);
    }

    @Override
    public ActivityMainBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_main_flash, null, false);
        int missingId;
        missingView:
        {
            missingId = R.id.ads_container;
            RelativeLayout adsContainer = ViewBindings.findChildViewById(root, missingId);
            if (adsContainer == null) {
                break missingView;
            }
            missingId = R.id.ads_native_container;
            View adsNativeContainer = ViewBindings.findChildViewById(root, missingId);
            if (adsNativeContainer == null) {
                break missingView;
            }

            // The native ad container reports its own missing children
            int missingAdId;
            missingAdView:
            {
                missingAdId = R.id.ad_body;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                missingAdId = R.id.ad_call_to_action;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                missingAdId = R.id.ad_headline;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                missingAdId = R.id.ad_logo;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                // The cast assumes ads_native_container is a FrameLayout; any other type fails
                // here with a ClassCastException instead of the missing-view error.
                FrameLayout adNativeRoot = (FrameLayout) adsNativeContainer;
                missingAdId = R.id.ad_unit_content;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                missingAdId = R.id.native_ad_view;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                missingAdId = R.id.shimmer_view_container;
                if (ViewBindings.findChildViewById(adsNativeContainer, missingAdId) == null) {
                    break missingAdView;
                }
                // The same FrameLayout is passed as both the root and the container field;
                // updateNativeAd reads that container field to find the ad views.
                AdNativeContainerBinding adNativeBinding = new AdNativeContainerBinding(adNativeRoot, adNativeRoot);

                // These root-level checks sit inside the inner block but break the outer label, so
                // a missing button skips the native-ad error and is reported through missingId.
                missingId = R.id.btnCamera;
                RelativeLayout btnCamera = ViewBindings.findChildViewById(root, missingId);
                if (btnCamera == null) {
                    break missingView;
                }
                missingId = R.id.btnCompass;
                RelativeLayout btnCompass = ViewBindings.findChildViewById(root, missingId);
                if (btnCompass == null) {
                    break missingView;
                }
                missingId = R.id.btnScreenLight;
                RelativeLayout btnScreenLight = ViewBindings.findChildViewById(root, missingId);
                if (btnScreenLight == null) {
                    break missingView;
                }
                missingId = R.id.btnSettings;
                RelativeLayout btnSettings = ViewBindings.findChildViewById(root, missingId);
                if (btnSettings == null) {
                    break missingView;
                }
                // Some ids, such as img_bg, are only checked for presence and never stored in the
                // binding, yet removing them from the layout still makes inflation fail.
                missingId = R.id.img_bg;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.img_start;
                ImageView imgStart = ViewBindings.findChildViewById(root, missingId);
                if (imgStart == null) {
                    break missingView;
                }
                missingId = R.id.layout_compass;
                CompassView layoutCompass = ViewBindings.findChildViewById(root, missingId);
                if (layoutCompass == null) {
                    break missingView;
                }
                missingId = R.id.layoutCoordinate;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.layout_degress;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.layout_main;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.layoutPower;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.layout_text;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                missingId = R.id.sb_flash;
                FlashSeekBar sbFlash = ViewBindings.findChildViewById(root, missingId);
                if (sbFlash == null) {
                    break missingView;
                }
                missingId = R.id.txtCoordinate;
                TextView txtCoordinate = ViewBindings.findChildViewById(root, missingId);
                if (txtCoordinate == null) {
                    break missingView;
                }
                missingId = R.id.txt_not_variable;
                if (ViewBindings.findChildViewById(root, missingId) == null) {
                    break missingView;
                }
                // The root is cast to LinearLayout, so the layout's top element must be of that
                // type.
                return new ActivityMainBinding((LinearLayout) root, adsContainer, adNativeBinding, btnCamera,
                        btnCompass, btnScreenLight, btnSettings, imgStart, layoutCompass, sbFlash, txtCoordinate);
            }
            String resourceName = adsNativeContainer.getResources().getResourceName(missingAdId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void observeViewModel() {
        // The flow is turned into LiveData collected on the main dispatcher and observed against
        // this activity's lifecycle, so updates reach the observer only while the activity is at
        // least started.
        FlowLiveDataConversions.asLiveData(this.mainViewModel.flashState, Dispatchers.getMain())
                .observe(this, new FlashStateObserver(this, 9));
    }

    @Override
    public void setupViews() {
        this.mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        Context seekBarContext = getBinding().sbFlash.getContext();
        (this.sensorRotationManager = new CompassSensorListener(seekBarContext)).register(this);
        // Position 1 maps to ALWAYS in onTouchEnd, but this call alone writes nothing to
        // flashMode; the mode changes only when a touch ends.
        getBinding().sbFlash.setPositionFlash(1);
        Context imageContext = getBinding().imgStart.getContext();
        this.torch = new Torch(imageContext, null);
        // Starts the light at launch only when the stored auto-flash setting is on.
        if (AppSettings.isAutoFlashOn()) {
            this.mainViewModel.turnOnFlash();
        }
        getBinding().btnCamera.setOnClickListener(new CameraClickListener(this, 1));
        getBinding().btnSettings.setOnClickListener(new SettingsClickListener(this, 1));
        RelativeLayout btnScreenLight = getBinding().btnScreenLight;
        // ClickUtils takes the Kotlin function objects defined at the end of this class as click
        // handlers.
        ClickUtils.setOnClick(btnScreenLight, new ScreenLightClickHandler());
        RelativeLayout btnCompass = getBinding().btnCompass;
        ClickUtils.setOnClick(btnCompass, new CompassClickHandler());
        getBinding().layoutCompass.setDegreeListener(new DegreeListener() {
            @Override
            public void onDegreeChanged(float degree) {
                // Maps the dial reading to the degree shown. A negative value is negated, so -30
                // gives 30. Any other value becomes 360 minus it, clamped at 0, so 90 gives 270, 0
                // gives 360 and 400 gives 0.
                float shownDegree;
                if (degree < 0.0F) {
                    shownDegree = -degree;
                } else {
                    shownDegree = Math.max(0.0F, 360.0F - degree);
                }

                TextView coordinateView = MainActivity.this.getBinding().txtCoordinate;
                // The shown degree feeds both the number passed through fixNum and the direction
                // name from fromDegrees, so the text and the direction always agree.
                coordinateView.setText(MainActivity.this.getString(R.string.degree,
                        String.valueOf(CoroutineUtils.INSTANCE.fixNum(shownDegree)),
                        CompassDirection.INSTANCE.fromDegrees(shownDegree)));
            }
        });
        getBinding().imgStart.setOnClickListener(new ImageClickListener(this));
        getBinding().sbFlash.setOnCustomSeekChangeListener(new SeekChangeListener() {
            @Override
            public void onTouchStart() {
            }

            @Override
            public void onTouchEnd(FlashSeekBar seekBar) {
                if (seekBar != null) {
                    int position = seekBar.flashPosition;
                    MutableStateFlow<FlashMode> flashMode = MainActivity.this.mainViewModel.flashMode;
                    FlashMode mode = FlashMode.SOS;
                    if (position != 0) {
                        mode = FlashMode.ALWAYS;
                        if (position != 1) {
                            mode = FlashMode.FLASH_2;
                            if (position != 2) {
                                mode = FlashMode.FLASH_3;
                                if (position != 3) {
                                    mode = FlashMode.FLASH_4;
                                    if (position != 4) {
                                        mode = FlashMode.FLASH_5;
                                    }
                                }
                            }
                        }
                    }
                    // A StateFlow does not emit again when the new mode equals the current one, so
                    // releasing the seek bar on the same position triggers no new collection.
                    flashMode.setValue(mode);
                }
            }
        });
        // Observed the same way as flashState, so flash events are delivered on the main thread
        // only while the activity is active.
        FlowLiveDataConversions.asLiveData(this.mainViewModel.flashEvents, Dispatchers.getMain())
                .observe(this, new FlashEventsObserver(this, 8));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        CompassSensorListener rotationManager = this.sensorRotationManager;
        if (rotationManager != null) {
            rotationManager.register(this);
        }
    }

    @Override
    public void updateNativeAd() {
        boolean hasNativeAds = FirebaseRemoteConfig.getInstance().getBoolean("native_ads_inhome");

        if (!hasNativeAds) {
            getBinding().adsContainer.setVisibility(View.GONE);
            return;
        }

        getBinding().adsContainer.setVisibility(View.VISIBLE);

        // This is the FrameLayout that inflateBinding stored as the container field of the native
        // ad binding.
        View container = getBinding().adsNativeContainer.adNativeContainer;

        NativeAd currentNativeAd = HomeNativeAdManager.nativeAd;
        if (currentNativeAd == null) {
            // Không có ad -> log null
            Analytics.logEventWithParams("ad_native_home_null", AdParamsBuilder.build(new Pair[]{
                    new Pair<>("placement_id", "HomeNativeAdManager"),
                    new Pair<>("ad_unit_id", HomeNativeAdManager.adUnitId)
            }));
            Log.i("@@@HomeNativeAd", "currentNativeAd null => not show");
            return;
        }

        // Có ad -> log impression
        Analytics.logEventWithParams("ad_native_home_shown", AdParamsBuilder.build(new Pair[]{
                new Pair<>("placement_id", "HomeNativeAdManager"),
                new Pair<>("ad_unit_id", HomeNativeAdManager.adUnitId)
        }));
        Log.i("@@@HomeNativeAd", "ad shown");

        // inflateBinding has already checked for shimmer_view_container and native_ad_view, so
        // these lookups are not null-checked. ad_price, ad_advertiser and ad_media were never
        // checked there, so their views below may be null.
        ShimmerFrameLayout shimmerLayout = container.findViewById(R.id.shimmer_view_container);
        shimmerLayout.setVisibility(View.GONE);

        NativeAdView nativeAdView = container.findViewById(R.id.native_ad_view);
        nativeAdView.setVisibility(View.VISIBLE);

        TextView headlineView = nativeAdView.findViewById(R.id.ad_headline);
        TextView priceView = nativeAdView.findViewById(R.id.ad_price);
        TextView bodyView = nativeAdView.findViewById(R.id.ad_body);
        Button callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = nativeAdView.findViewById(R.id.ad_logo);
        TextView advertiserView = nativeAdView.findViewById(R.id.ad_advertiser);
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);

        if (headlineView != null) {
            headlineView.setText(currentNativeAd.getHeadline());
            nativeAdView.setHeadlineView(headlineView);
        }

        if (bodyView != null) {
            bodyView.setText(currentNativeAd.getBody());
            // A missing body is made INVISIBLE, which keeps its space, while a missing price,
            // icon, media or call to action is made GONE and takes no space.
            bodyView.setVisibility(currentNativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
            nativeAdView.setBodyView(bodyView);
        }

        if (priceView != null) {
            String price = currentNativeAd.getPrice();
            priceView.setText(price);
            priceView.setVisibility(price == null ? View.GONE : View.VISIBLE);
            nativeAdView.setPriceView(priceView);
        }

        if (iconView != null) {
            NativeAd.Image icon = currentNativeAd.getIcon();
            iconView.setImageDrawable(icon == null ? null : icon.getDrawable());
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            nativeAdView.setIconView(iconView);
        }

        if (advertiserView != null) {
            // The advertiser view falls back to the store name: with no advertiser but a store,
            // the store text is shown. If both are null, the view keeps whatever text and
            // visibility it already had.
            String advOrStore = currentNativeAd.getAdvertiser();
            if (advOrStore != null) {
                advertiserView.setText(advOrStore);
                advertiserView.setVisibility(View.VISIBLE);
            }
            nativeAdView.setAdvertiserView(advertiserView);
            if (currentNativeAd.getAdvertiser() == null && currentNativeAd.getStore() != null) {
                advertiserView.setText(currentNativeAd.getStore());
                advertiserView.setVisibility(View.VISIBLE);
            }
        }

        if (mediaView != null) {
            // An ad without media content hides the ad_media view.
            mediaView.setMediaContent(currentNativeAd.getMediaContent());
            mediaView.setVisibility(currentNativeAd.getMediaContent() == null ? View.GONE : View.VISIBLE);
            nativeAdView.setMediaView(mediaView);
        }

        if (callToActionView != null) {
            String cta = currentNativeAd.getCallToAction();
            callToActionView.setText(cta);
            callToActionView.setVisibility(cta == null ? View.GONE : View.VISIBLE);
            nativeAdView.setCallToActionView(callToActionView);
        }

        // Called after every asset view is registered, so the Mobile Ads SDK binds the ad to the
        // views set above.
        nativeAdView.setNativeAd(currentNativeAd);

        // These asset views are made non-clickable, so taps on them do not count as ad clicks; the
        // headline, icon and call to action keep their default.
        if (priceView != null) priceView.setClickable(false);
        if (bodyView != null) bodyView.setClickable(false);
        if (advertiserView != null) advertiserView.setClickable(false);
        if (mediaView != null) mediaView.setClickable(false);
    }

    /**
     * Handles the compass button. The ad step runs only if the remote-config flag
     * inters_screen_enable is on and at least inters_screen_interval milliseconds have passed
     * since CompassAdUnitIds.lastShownTime. For example, with an interval of 30000 and the last ad
     * 10000 ms ago, the skip is logged and the compass action proceeds at once.
     */
    private final class CompassClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        CompassClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            MainActivity activity = MainActivity.this;
            CompassAdAction action = new CompassAdAction(activity);
            if (FirebaseRemoteConfig.getInstance().getBoolean("inters_screen_enable")) {
                long interval = FirebaseRemoteConfig.getInstance().getLong("inters_screen_interval");
                if (System.currentTimeMillis() - CompassAdUnitIds.lastShownTime >= interval) {
                    InterstitialAd interstitialAd = CompassAdUnitIds.interstitialAd;
                    if (interstitialAd != null) {
                        // The full-screen callback is attached only when an interstitial is
                        // cached, but the delayed task is posted either way.
                        interstitialAd.setFullScreenContentCallback(new CompassAdCallback(activity, action));
                    }
                    // The interstitial is shown after a short delay
                    AdShowTask task = new AdShowTask("EnterCompass", action, activity, 4);
                    // The task is kept in the shared static field as well as posted, so other code
                    // holding CompassAdUnitIds can reach the pending task.
                    CompassAdUnitIds.pendingTask = task;
                    CompassAdUnitIds.handler.postDelayed(task, 200L);
                } else {
                    Analytics.logInterstitialSkipped("EnterCompass", CompassAdUnitIds.adUnitId);
                    action.proceed();
                }
            } else {
                action.proceed();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Works like the compass handler but reads and writes RewardedAdUnitIds' static state. It
     * reads the same two remote-config keys, yet each button measures the interval from its own
     * lastShownTime.
     */
    private final class ScreenLightClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        ScreenLightClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            MainActivity activity = MainActivity.this;
            ScreenLightAdAction action = new ScreenLightAdAction(activity);
            if (FirebaseRemoteConfig.getInstance().getBoolean("inters_screen_enable")) {
                long interval = FirebaseRemoteConfig.getInstance().getLong("inters_screen_interval");
                // An interval of 0 or less always passes this check, so the delayed task is
                // scheduled on every tap.
                if (System.currentTimeMillis() - RewardedAdUnitIds.lastShownTime >= interval) {
                    InterstitialAd interstitialAd = RewardedAdUnitIds.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new ScreenLightAdCallback(activity, action));
                    }
                    // The interstitial is shown after a short delay
                    AdShowTask task = new AdShowTask("EnterScreenLight", action, activity, 6);
                    // Stored in the shared field before posting, matching the compass handler, so
                    // the pending task is reachable through RewardedAdUnitIds.
                    RewardedAdUnitIds.pendingTask = task;
                    RewardedAdUnitIds.handler.postDelayed(task, 200L);
                } else {
                    Analytics.logInterstitialSkipped("EnterScreenLight", RewardedAdUnitIds.adUnitId);
                    action.proceed();
                }
            } else {
                action.proceed();
            }
            return Unit.INSTANCE;
        }
    }
}
