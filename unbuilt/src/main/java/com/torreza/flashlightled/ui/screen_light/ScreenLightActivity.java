package com.torreza.flashlightled.ui.screen_light;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.l0;

import ads.BannerAdLoader;

import b9.f_2;

import base.BaseActivity;

import config.RemoteConfig;

import databinding.ScreenLightBinding;

import j9.l_2;

import k9.h_2;

import observers.BrightnessChangeObserver;
import observers.ColorChangeObserver;
import observers.FlashChangeObserver;

import prefs.AppPreferences;

import r9.e0_2;
import r9.f1_2;

import screenlight.ColorPickerDialogFragment;
import screenlight.FlashDialogFragment;
import screenlight.ScreenLightViewModel;

import u9.j_2;

import utils.ClickBinder;

/**
 * Full-screen coloured light. Its colour, flash mode and brightness follow the
 * ScreenLightViewModel states, and the brightness level is also restored from AppPreferences
 * during setup.
 */
public final class ScreenLightActivity extends BaseActivity {
   public static final int DEFAULT_VALUE;
   public ScreenLightViewModel mViewModel;
   public f1_2 job;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      Log.e("@@@PPP", b_2.f("AppPreferences.colorPalette = ").append(AppPreferences.INSTANCE.getColorPalette()).toString());
      // This is assigned before super.onCreate because observeViewModel and setupListeners both
      // dereference mViewModel. It has to be set before anything can call them.
      this.mViewModel = new l0(this).a(ScreenLightViewModel.class);
      super.onCreate(savedInstanceState);
   }

   @Override
   public final k2.a_2 inflateBinding() {
      // i always holds the id currently being looked up, so the exception names the first missing
      // view. For example, a layout without colorButton reports that id, and the views after it
      // are never checked.
      View view = this.getLayoutInflater()
            .inflate(com.torreza.flashlightled.R.layout.activity_screen_light, null, false);
      int i = com.torreza.flashlightled.R.id.backBtn;
      FrameLayout backBtn = (FrameLayout) e.a_2.h(view, com.torreza.flashlightled.R.id.backBtn);
      if (backBtn != null) {
         i = com.torreza.flashlightled.R.id.bottom_ads_holder;
         ViewStub bottomAdsHolder = (ViewStub) e.a_2.h(view, com.torreza.flashlightled.R.id.bottom_ads_holder);
         if (bottomAdsHolder != null) {
            i = com.torreza.flashlightled.R.id.colorButton;
            AppCompatButton colorButton = (AppCompatButton) e.a_2.h(view, com.torreza.flashlightled.R.id.colorButton);
            if (colorButton != null) {
               i = com.torreza.flashlightled.R.id.flashButton;
               AppCompatButton flashButton = (AppCompatButton) e.a_2.h(view,
                     com.torreza.flashlightled.R.id.flashButton);
               if (flashButton != null) {
                  i = com.torreza.flashlightled.R.id.screen;
                  FrameLayout screen = (FrameLayout) e.a_2.h(view, com.torreza.flashlightled.R.id.screen);
                  if (screen != null) {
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
      // The colour and flash states are adapted with the same dispatcher and observed with this
      // activity as owner.
      j_2 colorState = this.mViewModel.colorState;
      r9.l0 dispatcher = e0_2.a;
      androidx.lifecycle.j_2.b(colorState, dispatcher).f(this, new ColorChangeObserver(this, 9));
      androidx.lifecycle.j_2.b(this.mViewModel.flashState, dispatcher).f(this, new FlashChangeObserver(this, 10));
   }

   @Override
   public final void setupListeners() {
      // The saved level is applied at once, so the window starts at it before the brightness state
      // is observed at the end of this method.
      this.setBrightness(AppPreferences.INSTANCE.getBrightness());
      AppCompatButton colorButton = ((ScreenLightBinding) this.getBinding()).colorButton;
      final class ColorButtonClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            ColorPickerDialogFragment.Companion companion = ColorPickerDialogFragment.Companion;
            new ColorPickerDialogFragment().show(ScreenLightActivity.this.n(), "ColorPickerDialogFragment");
            return f_2.a;
         }

         public ColorButtonClick() {
            super(1);
         }
      }
      ClickBinder.bind(colorButton, new ColorButtonClick());
      AppCompatButton flashButton = ((ScreenLightBinding) this.getBinding()).flashButton;
      final class FlashButtonClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            FlashDialogFragment.Companion companion = FlashDialogFragment.Companion;
            new FlashDialogFragment().show(ScreenLightActivity.this.n(), "FlashDialogFragment");
            return f_2.a;
         }

         public FlashButtonClick() {
            super(1);
         }
      }
      ClickBinder.bind(flashButton, new FlashButtonClick());
      FrameLayout backBtn = ((ScreenLightBinding) this.getBinding()).backBtn;
      final class BackButtonClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            ScreenLightActivity.this.finish();
            return f_2.a;
         }

         public BackButtonClick() {
            super(1);
         }
      }
      ClickBinder.bind(backBtn, new BackButtonClick());
      androidx.lifecycle.j_2.b(this.mViewModel.brightnessState, e0_2.a).f(this, new BrightnessChangeObserver(this, 11));
   }

   @Override
   public final void loadBannerAd() {
      // The banner is loaded only when this remote flag is true. Otherwise nothing is put into
      // bottomAdsHolder.
      if (RemoteConfig.getInstance().getBoolean("banner_ads_bottom_screen_light")) {
         BannerAdLoader loader = new BannerAdLoader();
         ViewStub bottomAdsHolder = ((ScreenLightBinding) this.getBinding()).bottomAdsHolder;
         loader.load(this, bottomAdsHolder);
      }
   }

   // Maps a 0-100 level to the window's 0-1 brightness.
   public final void setBrightness(float brightness) {
      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      // The level is divided by 100 and multiplied back before B, and B's result is then divided
      // by 100. So a level of 80 that B keeps as 80 ends as 0.80. Nothing here clamps the value,
      // and the platform treats a negative screenBrightness as the user's preferred brightness.
      params.screenBrightness = j5.e_2.B(brightness / 100.0F * 100.0) / 100.0F;
      // Changing the params object alone does not apply the change. It only takes effect once the
      // params are passed back through setAttributes.
      this.getWindow().setAttributes(params);
   }

   /**
    * The light area and the status bar are painted with the same colour so the top of the screen
    * matches.
    */
   public final void setColor(int color) {
      ((ScreenLightBinding) this.getBinding()).screen.setBackground(new ColorDrawable(color));
      this.getWindow().setStatusBarColor(color);
   }
}
