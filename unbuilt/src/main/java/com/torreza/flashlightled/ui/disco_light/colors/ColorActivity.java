package com.torreza.flashlightled.ui.disco_light.colors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelStoreOwner;

import app.core2.ActionHandler;
import app.ads6.AdUnits;
import app.ads2.ActivityAdCallback;
import clicks.ViewClicks;
import colorscreen.ColorUpdateTask;
import colorscreen.ColorViewModel;
import app.ui.binding.ImageItemBinding;
import disco.DiscoBaseActivity;
import continuation.IoDispatcher;
import providers.AdHolder;
import runtime.Coroutines;
import runtime.Intrinsics;
import scopes.CoroutineUtils;
import app.core.AppSettings;
import support.LazyValue;
import support.LazyValues;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Color screen built on DiscoBaseActivity. Its binding carries only the root and the back button.
 */
public final class ColorActivity extends DiscoBaseActivity {
    public static final int DEFAULT_INDEX;
    public ColorViewModel viewModel;
    public final LazyValue delegate = LazyValues.DEFAULT;
    public long delayMillis = 50L;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_color, null, false);
        // The root is passed twice to the binding, as its root and as its second view.
        RelativeLayout root = (RelativeLayout) view;
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) com.bumptech.glide.c_2.O(R.id.btnBack, view);
        if (btnBack != null) {
            missingId = R.id.toolBar;
            // The toolbar is only checked for presence. It is not kept in the binding.
            if ((AppBarLayout) com.bumptech.glide.c_2.O(R.id.toolBar, view) != null) {
                return new ImageItemBinding(root, root, btnBack);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 3));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        // super.initListeners runs first. viewModel is then assigned before the update task is
        // created, so it is non-null when the task starts.
        super.initListeners();
        this.viewModel = (ColorViewModel) new AdHolder((ViewModelStoreOwner) this).get(ColorViewModel.class);
        // The task runs on the IO dispatcher combined with a newly created job, not only on the
        // lifecycle scope's own context.
        Coroutines.launch(
                CoroutineUtils.lifecycleScope(this), IoDispatcher.instance.plus(Coroutines.createJob()), 0,
                new ColorUpdateTask(this, null), 2);

        ImageView backButton = ((ImageItemBinding) this.getBinding()).btnBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "btnBack");
        ViewClicks.setClickAction(backButton, new ActionHandler(this, 12));
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.bumptech.glide.d_2.F("color_scr", "ColorActivity");
    }
}
