/*
 * Shows a microphone level screen built from twelve image views, level1 through level12, which a
 * coroutine started in initListeners can reach through this activity. createBinding inflates the
 * layout and checks every required view. initListeners then gets the LevelViewModel, gathers the
 * twelve views into levelViews in ascending order, and launches LevelMonitorCoroutine on the IO
 * dispatcher inside the lifecycle scope. The recorder is opened in onStart and cleared in onStop,
 * so it is non-null only between those two calls. Back may first go through an interstitial ad,
 * and each resume logs a screen view.
 */
package com.torreza.flashlightled.ui.disco_light.level;

import app.ui.binding.LevelBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.media.MediaRecorder;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.ActivityAdCallback;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.core2.ActionHandler;

import app.ads2.BaseActivity;
import app.disco.Microphone;

import app.level.LevelMonitorCoroutine;
import app.level.LevelViewModel;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.clicks.ClickUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

/**
 * {@code LevelActivity} shows a level indicator made of a grid of views
 * ({@code level1} to {@code level12}), updated by a coroutine started on setup.
 * Back press may show an interstitial ad first.
 */
public final class LevelActivity extends BaseActivity {
    public static final int DEFAULT_LEVEL_INDEX = 0;
    /**
     * Null until initListeners assigns it, so nothing may read it earlier.
     */
    public LevelViewModel levelViewModel;
    /**
     * The microphone while the screen is started; its maxAmplitude is the level.
     */
    public volatile MediaRecorder recorder;
    /**
     * Empty until initListeners replaces it, so code running before setup sees no level views.
     */
    public ArrayList<ImageView> levelViews = new ArrayList<>();

    /**
     * Handles Back press action.
     * <p>
     * If interstitial ads for Back are enabled in settings,
     * an ad is shown through the back ad pool; otherwise
     * the default back action is executed.
     * </p>
     */
    @Override
    public final void handleBackPress() {
        // The setting is checked on every press rather than stored here.
        if (AppSettings.isIntersBack()) {
            // The pool gets this activity, two true flags and an ActivityAdCallback built from
            // this activity and 6; the default back action is not called on this branch.
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 6));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another activity logs the view
        // again.
        String type = "level_scr";
        AppAnalytics.logScreenView(type, "LevelActivity");
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_level, null, false);
        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first missing view; for example, with btnBack and level1 present but level10 absent, i
        // is R.id.level10 when the chain falls through.
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (imageView != null) {
            // Lookups go btnBack, level1, level10, level11, level12, then level2 to level9, so
            // missing views are reported in that order, not in numeric order.
            i = R.id.level1;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level1);
            if (imageView2 != null) {
                i = R.id.level10;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level10);
                if (imageView3 != null) {
                    i = R.id.level11;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level11);
                    if (imageView4 != null) {
                        i = R.id.level12;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level12);
                        if (imageView5 != null) {
                            i = R.id.level2;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level2);
                            if (imageView6 != null) {
                                i = R.id.level3;
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level3);
                                if (imageView7 != null) {
                                    i = R.id.level4;
                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level4);
                                    if (imageView8 != null) {
                                        i = R.id.level5;
                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level5);
                                        if (imageView9 != null) {
                                            i = R.id.level6;
                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level6);
                                            if (imageView10 != null) {
                                                i = R.id.level7;
                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level7);
                                                if (imageView11 != null) {
                                                    i = R.id.level8;
                                                    ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level8);
                                                    if (imageView12 != null) {
                                                        i = R.id.level9;
                                                        ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.level9);
                                                        if (imageView13 != null) {
                                                            // The toolbar must exist but is not kept in the
                                                            // binding; if it is absent, i takes its ID and the
                                                            // throw below reports it.
                                                            if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar)) != null) {
                                                                // The root is cast to LinearLayout, and the thirteen
                                                                // image views are passed in lookup order: btnBack,
                                                                // level1, level10, level11, level12, then level2 to
                                                                // level9.
                                                                return new LevelBinding((LinearLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13);
                                                            }
                                                            i = R.id.toolBar;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Initializes view components and ViewModel.
     * <p>
     * Obtains the ViewModel, collects the level views into a list,
     * starts the level update coroutine and sets up the Back button click.
     * </p>
     */
    @Override
    public final void initListeners() {
        // Obtained before super.initListeners(), the reverse of FlareActivity, so levelViewModel is
        // already set while the base setup runs.
        levelViewModel = new ViewModelProvider(this).get(LevelViewModel.class);
        super.initListeners();
        // Built in visual order level1 to level12, unlike the lookup order in createBinding, so
        // index 0 is level1 and index 11 is level12. A new list replaces the empty one, so any
        // reference kept to the old list stays empty.
        levelViews = CollectionsKt.arrayListOf(new ImageView[]{
                ((LevelBinding) getBinding()).level1,
                ((LevelBinding) getBinding()).level2,
                ((LevelBinding) getBinding()).level3,
                ((LevelBinding) getBinding()).level4,
                ((LevelBinding) getBinding()).level5,
                ((LevelBinding) getBinding()).level6,
                ((LevelBinding) getBinding()).level7,
                ((LevelBinding) getBinding()).level8,
                ((LevelBinding) getBinding()).level9,
                ((LevelBinding) getBinding()).level10,
                ((LevelBinding) getBinding()).level11,
                ((LevelBinding) getBinding()).level12
        });
        // Launched only after levelViews is filled, so anything the coroutine reads from that list
        // already holds all twelve views. It runs on the IO dispatcher, off the main thread, and
        // the lifecycle scope cancels it when the activity is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, new LevelMonitorCoroutine(this));

        ClickUtils.setOnClick(((LevelBinding) this.getBinding()).btnBack, new ActionHandler(this, 18));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new recorder is taken on every start and paired with onStop, so coming back to the
        // screen reopens the microphone. The volatile write makes the new value visible to other
        // threads, such as those of the IO dispatcher.
        recorder = Microphone.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The field is copied and set to null before the stop call, so a reader on another thread
        // sees null rather than a recorder that is being stopped.
        MediaRecorder stopped = recorder;
        recorder = null;
        Microphone.stop(stopped);
    }
}
