/*
 * Turns the window into an adjustable light: a full-screen frame shows one color, window
 * brightness follows a 0-100 level, and buttons open a color picker, open a flash dialog or close
 * the screen. The activity builds its view binding, subscribes to the color, flash and brightness
 * state flows of its view model, wires the three buttons, and loads a bottom banner when a remote
 * flag allows it. setBrightness and setColor are the public methods that apply a new level or
 * color to the window and the light frame.
 */
package com.torreza.flashlightled.ui.screen_light;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.BannerAdLoader;

import app.core.AppSettings;
import app.ui.clicks.ClickUtils;

import base.BaseActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import databinding.ScreenLightBinding;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import observers.BrightnessChangeObserver;
import observers.ColorChangeObserver;
import observers.FlashChangeObserver;

import screenlight.ColorPickerDialogFragment;
import screenlight.FlashDialogFragment;
import screenlight.ScreenLightViewModel;


public final class ScreenLightActivity extends BaseActivity {
   public ScreenLightViewModel mViewModel;
   public Job job;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      Log.e("@@@PPP", new StringBuilder("AppPreferences.colorPalette = ").append(AppSettings.getColorPalette()).toString());
      // The view model is fetched before super.onCreate so that mViewModel is already set if the
      // base class runs observeViewModel or setupListeners, which both read it, from within its
      // own onCreate.
      this.mViewModel = new ViewModelProvider(this).get(ScreenLightViewModel.class);
      super.onCreate(savedInstanceState);
   }

   @Override
   public final ViewBinding inflateBinding() {
      View view = this.getLayoutInflater()
            .inflate(com.torreza.flashlightled.R.layout.activity_screen_light, null, false);
      // i always holds the id of the child being looked up, so a null lookup falls out of the
      // nested checks to the throw with that id; a layout without flashButton, for example,
      // reaches the throw with i set to flashButton's id and the message names it.
      int i = com.torreza.flashlightled.R.id.backBtn;
      FrameLayout backBtn = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.backBtn);
      if (backBtn != null) {
         i = com.torreza.flashlightled.R.id.bottom_ads_holder;
         ViewStub bottomAdsHolder = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.bottom_ads_holder);
         if (bottomAdsHolder != null) {
            i = com.torreza.flashlightled.R.id.colorButton;
            AppCompatButton colorButton = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.colorButton);
            if (colorButton != null) {
               i = com.torreza.flashlightled.R.id.flashButton;
               AppCompatButton flashButton = ViewBindings.findChildViewById(view,
                     com.torreza.flashlightled.R.id.flashButton);
               if (flashButton != null) {
                  i = com.torreza.flashlightled.R.id.screen;
                  FrameLayout screen = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.screen);
                  if (screen != null) {
                     // The root view is cast to LinearLayout, so the layout's top element must be
                     // one or this throws ClassCastException.
                     return new ScreenLightBinding((LinearLayout) view, backBtn, bottomAdsHolder, colorButton,
                           flashButton, screen);
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void observeViewModel() {
      // Each StateFlow becomes LiveData collected on the main dispatcher and observed with this
      // activity as lifecycle owner, so the observers only get values while the activity is at
      // least started and are removed when it is destroyed.
      MutableStateFlow<Integer> colorState = this.mViewModel.colorState;
      CoroutineContext dispatcher = Dispatchers.getMain();
      FlowLiveDataConversions.asLiveData(colorState, dispatcher).observe(this, new ColorChangeObserver(this, 9));
      FlowLiveDataConversions.asLiveData(this.mViewModel.flashState, dispatcher).observe(this, new FlashChangeObserver(this, 10));
   }

   @Override
   public final void setupListeners() {
      // The saved level is applied to the window first, and the brightness flow is only observed
      // at the end of this method, so the screen has a brightness even before the view model
      // emits.
      this.setBrightness(AppSettings.getBrightness());
      AppCompatButton colorButton = ((ScreenLightBinding) this.getBinding()).colorButton;
      // Each click handler is a one-argument Kotlin function object; super(1) gives Lambda that
      // arity, and invoke ignores its argument and returns Unit.
      final class ColorButtonClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            // A new dialog instance is created and shown on each click, under a tag the fragment
            // manager can use to find it.
            new ColorPickerDialogFragment().show(ScreenLightActivity.this.getSupportFragmentManager(), "ColorPickerDialogFragment");
            return Unit.INSTANCE;
         }

         public ColorButtonClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(colorButton, new ColorButtonClick());
      AppCompatButton flashButton = ((ScreenLightBinding) this.getBinding()).flashButton;
      final class FlashButtonClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            new FlashDialogFragment().show(ScreenLightActivity.this.getSupportFragmentManager(), "FlashDialogFragment");
            return Unit.INSTANCE;
         }

         public FlashButtonClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(flashButton, new FlashButtonClick());
      FrameLayout backBtn = ((ScreenLightBinding) this.getBinding()).backBtn;
      final class BackButtonClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            ScreenLightActivity.this.finish();
            return Unit.INSTANCE;
         }

         public BackButtonClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(backBtn, new BackButtonClick());
      // Brightness changes from the view model reach the window through this observer, while the
      // color and flash flows are observed in observeViewModel.
      FlowLiveDataConversions.asLiveData(this.mViewModel.brightnessState, Dispatchers.getMain()).observe(this, new BrightnessChangeObserver(this, 11));
   }

   @Override
   public final void loadBannerAd() {
      // The banner is loaded only when this remote config flag is true; Firebase Remote Config
      // returns false for a key with no fetched or default value, so no banner shows until one is
      // set.
      if (FirebaseRemoteConfig.getInstance().getBoolean("banner_ads_bottom_screen_light")) {
         BannerAdLoader loader = new BannerAdLoader();
         ViewStub bottomAdsHolder = ((ScreenLightBinding) this.getBinding()).bottomAdsHolder;
         loader.load(this, bottomAdsHolder);
      }
   }

   // Maps a 0-100 level to the window's 0-1 brightness.
   public final void setBrightness(float brightness) {
      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      // The level is divided by 100 and multiplied back before roundToInt, and its result is then
      // divided by 100. So a level of 80 that roundToInt keeps as 80 ends as 0.80. Nothing here clamps the value,
      // and the platform treats a negative screenBrightness as the user's preferred brightness.
      params.screenBrightness = MathKt.roundToInt(brightness / 100.0F * 100.0) / 100.0F;
      this.getWindow().setAttributes(params);
   }

   /**
    * Each call replaces the frame's background with a new ColorDrawable of the given ARGB color.
    */
   public final void setColor(int color) {
      ((ScreenLightBinding) this.getBinding()).screen.setBackground(new ColorDrawable(color));
      // The status bar is given the same color as the frame, so the two match after each change.
      this.getWindow().setStatusBarColor(color);
   }
}
