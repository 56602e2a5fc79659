/*
 * Shows a list of languages read from a raw JSON resource, with the saved language moved to the
 * end, and manages native ad loading around that list. createBinding inflates the layout and
 * checks that every required view exists, including the children of both native ad containers,
 * before it builds the binding. onCreate then parses the JSON, builds the adapter and, based on
 * the fromSettings intent flag and AppSettings flags, starts ad loads and a lifecycle-scoped job.
 * onResume handles the one-time guide state, and onDestroy releases the ad pools, cancels the jobs
 * and clears dataList.
 */
package com.torreza.flashlightled.ui.language;

import app.ui.binding.FrameContainerBinding;
import app.ui.binding.ListScreenBinding;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.ads2.ActivityAdCallback;
import app.ads2.BaseActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.flashlightled.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ads.AdLoadCoordinator;

import app.ads4.NativeAdUnit;

import app.core.AppSettings;

import app.core2.ActionHandler;

import app.ads6.AdUnits;

import app.language.ActivityRef;
import app.language.AdLoadRunnable;
import app.language.LanguageAdapter;
import app.language.LanguageClickListener;
import app.language.LanguageLifecycleStartJobKt;

import kotlinx.coroutines.Job;

import app.language.model.LanguageItem;

import app.ui.clicks.ClickUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class LanguageActivity extends BaseActivity {

    /**
     * Created in onCreate with dataList and the initial selected code; its listener is set right
     * after construction.
     */
    public LanguageAdapter adapterLanguage;
    /**
     * Ordered list handed to the adapter, set in onCreate and cleared in onDestroy; reading it
     * before onCreate throws UninitializedPropertyAccessException through the explicit null
     * checks.
     */
    public ArrayList dataList;
    /**
     * Set to null in onResume whenever the language guide flag is on.
     */
    public NativeAdUnit nativeAd;
    public boolean isAdLoaded;
    /**
     * Coroutine launched in onCreate when native-language ads are enabled; any previous job is
     * cancelled before a new launch, and it is cancelled again in onDestroy.
     */
    public Job languageJob;
    /**
     * Cancelled in onDestroy only when both the native-language and the second native-language
     * flags are on.
     */
    public Job secondaryAdJob;
    /**
     * True when the intent carries "fromSetting"; it hides the ad content, skips all ad loads,
     * shows the back button and lets back press go through an interstitial.
     */
    public boolean fromSettings;
    /**
     * An empty string means no language has been chosen yet, which onResume checks before showing
     * the guide views.
     */
    public String selectedLanguage = "";

    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null root and without attaching, so the inflated view itself becomes the
        // binding root and is cast to RelativeLayout at the end.
        View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Each lookup that returns null throws at once, naming the missing resource, so a layout
        // lacking any required view fails when the binding is created.
        View container1 = ViewBindings.findChildViewById(view, R.id.adNativeContainer1);
        if (container1 == null) {
            throw missingView(view, R.id.adNativeContainer1);
        }
        // The container's ad child views are checked before the container is cast and wrapped.
        requireNativeAdViews(container1);
        FrameLayout nativeLayout1 = (FrameLayout) container1;
        FrameContainerBinding nativeBinding1 = new FrameContainerBinding(nativeLayout1, nativeLayout1, 2);
        View container2 = ViewBindings.findChildViewById(view, R.id.adNativeContainer2);
        if (container2 == null) {
            throw missingView(view, R.id.adNativeContainer2);
        }
        requireNativeAdViews(container2);
        FrameLayout nativeLayout2 = (FrameLayout) container2;
        FrameContainerBinding nativeBinding2 = new FrameContainerBinding(nativeLayout2, nativeLayout2, 3);
        RelativeLayout adsGroup = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.adsGroup);
        if (adsGroup == null) {
            throw missingView(view, R.id.adsGroup);
        }
        View adsLine = ViewBindings.findChildViewById(view, R.id.adsLine);
        if (adsLine == null) {
            throw missingView(view, R.id.adsLine);
        }
        ImageView btnApply = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_apply);
        if (btnApply == null) {
            throw missingView(view, R.id.btn_apply);
        }
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack == null) {
            throw missingView(view, R.id.btnBack);
        }
        FrameLayout nativeAdType1 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nativeAdType1);
        if (nativeAdType1 == null) {
            throw missingView(view, R.id.nativeAdType1);
        }
        FrameLayout nativeAdType2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nativeAdType2);
        if (nativeAdType2 == null) {
            throw missingView(view, R.id.nativeAdType2);
        }
        RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_language_list);
        if (languageList == null) {
            throw missingView(view, R.id.rv_language_list);
        }
        TextView guideText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_guide1);
        if (guideText == null) {
            throw missingView(view, R.id.tv_guide1);
        }
        RelativeLayout guideView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.view_guide);
        if (guideView == null) {
            throw missingView(view, R.id.view_guide);
        }
        // Arguments must follow the ListScreenBinding constructor order, since every view here has
        // a distinct type or role.
        return new ListScreenBinding((RelativeLayout) view, nativeBinding1, nativeBinding2, adsGroup, adsLine,
                btnApply, btnBack, nativeAdType1, nativeAdType2, languageList, guideText, guideView);
    }

    // Throws for the first view of a native ad container that is missing.
    private static void requireNativeAdViews(View container) {
        // Children are checked in a fixed order and only the first missing one is reported; if
        // both ad_body and ad_media are absent, ad_body is named.
        int missingId;
        if ((ImageView) ViewBindings.findChildViewById(container, R.id.ad_app_icon) == null) {
            missingId = R.id.ad_app_icon;
        } else if ((TextView) ViewBindings.findChildViewById(container, R.id.ad_body) == null) {
            missingId = R.id.ad_body;
        } else if ((TextView) ViewBindings.findChildViewById(container, R.id.ad_call_to_action) == null) {
            missingId = R.id.ad_call_to_action;
        } else if ((TextView) ViewBindings.findChildViewById(container, R.id.ad_headline) == null) {
            missingId = R.id.ad_headline;
        } else if ((MediaView) ViewBindings.findChildViewById(container, R.id.ad_media) == null) {
            missingId = R.id.ad_media;
        } else if ((RelativeLayout) ViewBindings.findChildViewById(container, R.id.ad_unit_content) == null) {
            missingId = R.id.ad_unit_content;
        } else if ((NativeAdView) ViewBindings.findChildViewById(container, R.id.native_ad_view) == null) {
            missingId = R.id.native_ad_view;
        } else if ((ShimmerFrameLayout) ViewBindings.findChildViewById(container, R.id.shimmer_view_container) == null) {
            missingId = R.id.shimmer_view_container;
        } else {
            return;
        }
        throw missingView(container, missingId);
    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw missingView(...)" and
     * the compiler sees that branch end.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBackPress() {
        // Back press goes through the interstitial pool only when the screen was opened from
        // settings and the back-interstitial flag is on; every other case uses the default
        // handling.
        if (fromSettings) {
            if (AppSettings.isIntersBack()) {
                AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(
                        this, 15));
            } else {
                super.handleBackPress();
            }
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSettings = getIntent().getBooleanExtra("fromSetting", false);
        ArrayList<LanguageItem> models = new ArrayList<>();
        // The raw resource is copied byte by byte into a buffer; on IOException the error is only
        // logged and the bytes read so far are still parsed.
        InputStream inputStream = getResources().openRawResource(R.raw.language);
        Intrinsics.checkNotNullExpressionValue(inputStream, "openRawResource(...)");

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i;
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The bytes are decoded with the platform default charset.
            String json = byteArrayOutputStream.toString();
            // Expects an array of objects with "code" and "name"; any parse error stops the loop
            // but keeps the items added so far, so if the third entry lacks "name" the list holds
            // the first two.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String code = jsonObject.getString("code");
                String name = jsonObject.getString("name");
                models.add(new LanguageItem(code, name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entries are split into those not matching the saved code, followed by those matching it,
        // so the saved language ends up last: [en, fr, de] with fr saved becomes [en, de, fr]. If
        // no entry matches, the order stays the same.
        String selectedCode = AppSettings.getLanguage();
        ArrayList otherLanguages = new ArrayList();
        for (LanguageItem model : models) {
            if (!Intrinsics.areEqual(model.code, selectedCode)) {
                otherLanguages.add(model);
            }
        }
        ArrayList matchingLanguages = new ArrayList();
        for (LanguageItem model : models) {
            if (Intrinsics.areEqual(model.code, selectedCode)) {
                matchingLanguages.add(model);
            }
        }
        List selectedLanguages = CollectionsKt.toList(matchingLanguages);
        ArrayList finalList = new ArrayList();
        finalList.addAll(otherLanguages);
        finalList.addAll(selectedLanguages);
        this.dataList = finalList;
        // From settings the saved code is preselected; otherwise the selection starts empty and
        // the user must choose.
        String initialSelected = fromSettings ? AppSettings.getLanguage() : "";
        this.selectedLanguage = initialSelected;
        ArrayList data = this.dataList;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        this.adapterLanguage = new LanguageAdapter(this, data, initialSelected);
        this.adapterLanguage.listener = new ActivityRef(this);
        LanguageAdapter adapter = this.adapterLanguage;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterLanguage");
            throw null;
        }
        ((ListScreenBinding) getBinding()).list.setAdapter(adapter);
        ((ListScreenBinding) getBinding()).list.setHasFixedSize(true);
        ((ListScreenBinding) getBinding()).list.setLayoutManager(new LinearLayoutManager(this));
        ((ListScreenBinding) getBinding()).icon.setOnClickListener(new LanguageClickListener(this, 1));

        // Opened from settings, the ad content is hidden and none of the ad loads below start.
        if (fromSettings) {
            ((ListScreenBinding) getBinding()).content.setVisibility(View.GONE);
        } else {
            if (AppSettings.isNativeLanguage()) {
                ((ListScreenBinding) getBinding()).content.setVisibility(View.VISIBLE);
                ((ListScreenBinding) getBinding()).adContainer.setVisibility(View.VISIBLE);
                ((ListScreenBinding) getBinding()).bannerContainer.setVisibility(View.GONE);
                // The earlier job is cancelled first so that only one runs; the new one runs in
                // the lifecycle scope of this activity.
                Job prevJob = this.languageJob;
                if (prevJob != null) {
                    prevJob.cancel(null);
                }
                this.languageJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> LanguageLifecycleStartJobKt.LanguageLifecycleStartJob(this, continuation));
            }
            // Three independent flags each start their own load; the two delayed ones are posted
            // on the main looper 300 ms and 800 ms later, which staggers them.
            if (AppSettings.isNativeObAds1()) {
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeObPool, this, 25000L, 2, null, 8);
            }
            if (AppSettings.isNativeObAds23()) {
                new Handler(Looper.getMainLooper()).postDelayed(new AdLoadRunnable(this, 0), 300);
            }
            if (AppSettings.isNativeObAds4()) {
                new Handler(Looper.getMainLooper()).postDelayed(new AdLoadRunnable(this, 1), 800);
            }
        }

        ListScreenBinding binding4 = (ListScreenBinding) getBinding();
        ArrayList listData = this.dataList;
        if (listData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        // Scrolls to the last index, where the saved language was placed by the reordering above.
        binding4.list.scrollToPosition(listData.size() - 1);

        // The back button is shown and wired up only when the screen was opened from settings.
        if (fromSettings) {
            ((ListScreenBinding) getBinding()).image.setVisibility(View.VISIBLE);
            ImageView backButton = ((ListScreenBinding) getBinding()).image;
            Intrinsics.checkNotNullExpressionValue(backButton, "btnBack");
            ClickUtils.setOnClick(backButton, new ActionHandler(this, 25));
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup is gated by the same native-language flag that started languageJob in onCreate.
        if (AppSettings.isNativeLanguage()) {
            AdUnits.nativeLangPool.releaseAll();
            Job job = this.languageJob;
            if (job != null) {
                job.cancel(null);
            }
            if (AppSettings.isSecondNativeLanguageAds()) {
                AdUnits.nativeLanguage2Pool.releaseAll();
                Job secondaryJob = this.secondaryAdJob;
                if (secondaryJob != null) {
                    secondaryJob.cancel(null);
                }
            }
        }

        // onCreate always assigns dataList, so this check fails only if onDestroy runs without a
        // completed onCreate.
        ArrayList data = this.dataList;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        data.clear();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name is chosen from the guide flag before the flag is reset further down, so
        // only the first resume after the flag is set logs the guide name.
        AppAnalytics.logScreenView(AppSettings.isLanguageGuide() ? "LanguageGuideScreen" : "LanguageScreen",
                "LanguageActivity");
        if (AppSettings.isLanguageGuide()) {
            // nativeAd is dropped whenever the guide is shown.
            this.nativeAd = null;
            // With no selection the guide only shows a toast; once a language is selected, the
            // content and divider are hidden and the toolbar and title are shown with a click
            // listener.
            if (selectedLanguage.length() == 0) {
                Toast.makeText(this, getString(R.string.select_language_guide), Toast.LENGTH_LONG).show();
            } else {
                ((ListScreenBinding) getBinding()).divider.setVisibility(View.GONE);
                ((ListScreenBinding) getBinding()).content.setVisibility(View.GONE);
                ((ListScreenBinding) getBinding()).toolbar.setVisibility(View.VISIBLE);
                ((ListScreenBinding) getBinding()).title.setVisibility(View.VISIBLE);
                ((ListScreenBinding) getBinding()).toolbar.setOnClickListener(new LanguageClickListener(this, 0));
            }
            // Clearing the flag makes the guide handling run once, so later resumes skip this
            // branch.
            AppSettings.setLanguageGuide(false);
        }
    }
}
