package com.torreza.flashlightled.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ads.BannerAdLoader;

import base.BaseActivity;

import click.ActivityClickListener;

import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.web_view.WebViewActivity;

import config.RemoteConfig;

import databinding.SettingsBinding;

import dialog.FeedbackDialogFragment;
import dialog.RatingUsDialogFragment;

import j9.l_2;

import k9.h_2;

import prefs.AppPreferences;

import switches.PreferenceSwitchListener;
import switches.ShortcutSwitchListener;
import switches.StayOnAppCloseSwitchListener;

import utils.ClickBinder;

/**
 * Settings screen with toggles backed by AppPreferences, plus rows to share, rate, give feedback,
 * pick a language or open the privacy policy.
 */
public final class SettingsActivity extends BaseActivity {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final k2.a_2 inflateBinding() {
      // i tracks the id being looked up so the exception names the first missing view.
      // labelCustomize and labelSupport are only checked to exist and are not kept in the binding.
      View view = this.getLayoutInflater().inflate(com.torreza.flashlightled.R.layout.activity_settings, null, false);
      int i = com.torreza.flashlightled.R.id.bottom_ads_holder;
      ViewStub bottomAdsHolder = (ViewStub) e.a_2.h(view, com.torreza.flashlightled.R.id.bottom_ads_holder);
      if (bottomAdsHolder != null) {
         i = com.torreza.flashlightled.R.id.btnBack;
         ImageView btnBack = (ImageView) e.a_2.h(view, com.torreza.flashlightled.R.id.btnBack);
         if (btnBack != null) {
            i = com.torreza.flashlightled.R.id.feedBack;
            LinearLayout feedBack = (LinearLayout) e.a_2.h(view, com.torreza.flashlightled.R.id.feedBack);
            if (feedBack != null) {
               i = com.torreza.flashlightled.R.id.labelCustomize;
               if ((TextView) e.a_2.h(view, com.torreza.flashlightled.R.id.labelCustomize) != null) {
                  i = com.torreza.flashlightled.R.id.labelSupport;
                  if ((TextView) e.a_2.h(view, com.torreza.flashlightled.R.id.labelSupport) != null) {
                     i = com.torreza.flashlightled.R.id.language;
                     LinearLayout language = (LinearLayout) e.a_2.h(view,
                           com.torreza.flashlightled.R.id.language);
                     if (language != null) {
                        i = com.torreza.flashlightled.R.id.privacy_policy;
                        LinearLayout privacyPolicy = (LinearLayout) e.a_2.h(view,
                              com.torreza.flashlightled.R.id.privacy_policy);
                        if (privacyPolicy != null) {
                           i = com.torreza.flashlightled.R.id.rate;
                           LinearLayout rate = (LinearLayout) e.a_2.h(view,
                                 com.torreza.flashlightled.R.id.rate);
                           if (rate != null) {
                              i = com.torreza.flashlightled.R.id.share;
                              LinearLayout share = (LinearLayout) e.a_2.h(view,
                                    com.torreza.flashlightled.R.id.share);
                              if (share != null) {
                                 i = com.torreza.flashlightled.R.id.switchAutoOn;
                                 SwitchCompat switchAutoOn = (SwitchCompat) e.a_2.h(view,
                                       com.torreza.flashlightled.R.id.switchAutoOn);
                                 if (switchAutoOn != null) {
                                    i = com.torreza.flashlightled.R.id.switchShortcut;
                                    SwitchCompat switchShortcut = (SwitchCompat) e.a_2.h(view,
                                          com.torreza.flashlightled.R.id.switchShortcut);
                                    if (switchShortcut != null) {
                                       i = com.torreza.flashlightled.R.id.switchSound;
                                       SwitchCompat switchSound = (SwitchCompat) e.a_2.h(view,
                                             com.torreza.flashlightled.R.id.switchSound);
                                       if (switchSound != null) {
                                          i = com.torreza.flashlightled.R.id.switchStayOnAppClose;
                                          SwitchCompat switchStayOnAppClose = (SwitchCompat) e.a_2.h(view,
                                                com.torreza.flashlightled.R.id.switchStayOnAppClose);
                                          if (switchStayOnAppClose != null) {
                                             return new SettingsBinding((LinearLayout) view, bottomAdsHolder, btnBack,
                                                   feedBack, language, privacyPolicy, rate, share, switchAutoOn,
                                                   switchShortcut, switchSound, switchStayOnAppClose);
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
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupListeners() {
      ((SettingsBinding) this.getBinding()).btnBack.setOnClickListener(new ActivityClickListener(this, 2));
      SwitchCompat switchAutoOn = ((SettingsBinding) this.getBinding()).switchAutoOn;
      AppPreferences appPreferences = AppPreferences.INSTANCE;
      // Every switch receives its saved state before any listener is attached below. setChecked
      // notifies an attached listener, so reversing the order would rewrite each preference as
      // soon as the screen opens.
      switchAutoOn.setChecked(appPreferences.isAutoOn());
      SwitchCompat switchShortcut = ((SettingsBinding) this.getBinding()).switchShortcut;
      SharedPreferences preferences = AppPreferences.preferences;
      // The shortcut state is read straight from the preferences under short_cut_on, and is off
      // when nothing has been saved yet.
      switchShortcut.setChecked(preferences.getBoolean("short_cut_on", false));
      ((SettingsBinding) this.getBinding()).switchStayOnAppClose.setChecked(appPreferences.isStayOnAppClose());
      ((SettingsBinding) this.getBinding()).switchSound.setChecked(appPreferences.isSoundOn());
      ((SettingsBinding) this.getBinding()).switchAutoOn.setOnCheckedChangeListener(PreferenceSwitchListener.AUTO_ON);
      ((SettingsBinding) this.getBinding()).switchShortcut.setOnCheckedChangeListener(ShortcutSwitchListener.INSTANCE);
      ((SettingsBinding) this.getBinding()).switchStayOnAppClose.setOnCheckedChangeListener(StayOnAppCloseSwitchListener.INSTANCE);
      ((SettingsBinding) this.getBinding()).switchSound.setOnCheckedChangeListener(PreferenceSwitchListener.SOUND);
      LinearLayout share = ((SettingsBinding) this.getBinding()).share;
      final class ShareClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            Context context = SettingsActivity.this;
            String text = context.getString(com.torreza.flashlightled.R.string.description_to_share_app);
            // Plain-text share where the subject carries the app description and the body carries
            // the store link. The chooser is given an empty title.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", text);
            intent.putExtra("android.intent.extra.TEXT",
                  "http://play.google.com/store/apps/details?id=com.torreza.flashlightled");
            context.startActivity(Intent.createChooser(intent, ""));
            return b9.f_2.a;
         }

         public ShareClick() {
            super(1);
         }
      }
      ClickBinder.bind(share, new ShareClick());
      LinearLayout rate = ((SettingsBinding) this.getBinding()).rate;
      final class RateClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            // Constructor taking default arguments.
            new RatingUsDialogFragment(null, 1, null).show(SettingsActivity.this.n(), "RatingUsDialog");
            return b9.f_2.a;
         }

         public RateClick() {
            super(1);
         }
      }
      ClickBinder.bind(rate, new RateClick());
      LinearLayout feedBack = ((SettingsBinding) this.getBinding()).feedBack;
      final class FeedbackClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            new FeedbackDialogFragment().show(SettingsActivity.this.n(), "FeedbackDialog");
            return b9.f_2.a;
         }

         public FeedbackClick() {
            super(1);
         }
      }
      ClickBinder.bind(feedBack, new FeedbackClick());
      LinearLayout language = ((SettingsBinding) this.getBinding()).language;
      final class LanguageClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            Context context = SettingsActivity.this;
            Intent intent = new Intent(SettingsActivity.this, LanguageActivity.class);
            // show_back is sent as true every time the language screen is opened from this row.
            intent.putExtra("show_back", true);
            context.startActivity(intent);
            return b9.f_2.a;
         }

         public LanguageClick() {
            super(1);
         }
      }
      ClickBinder.bind(language, new LanguageClick());
      LinearLayout privacyPolicy = ((SettingsBinding) this.getBinding()).privacyPolicy;
      // owner is the same instance as SettingsActivity.this. Both end up as the context for the
      // privacy-policy intent.
      SettingsActivity owner = this;
      final class PrivacyPolicyClick extends h_2 implements l_2 {
         @Override
         public final Object n(Object o) {
            Context context = SettingsActivity.this;
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            SettingsActivity activity = owner;
            String title = context.getString(com.torreza.flashlightled.R.string.text_privacy_policy);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The page title and address travel as the "title" and "url" extras, so
            // WebViewActivity has to read these same two keys.
            intent.putExtra("title", title);
            intent.putExtra("url", "https://policy.example/privacy");
            context.startActivity(intent);
            return b9.f_2.a;
         }

         public PrivacyPolicyClick() {
            super(1);
         }
      }
      ClickBinder.bind(privacyPolicy, new PrivacyPolicyClick());
   }

   @Override
   public final void loadBannerAd() {
      // Loaded only when this remote flag is true. The key differs from the screen-light one, so
      // each screen's banner is switched on or off separately.
      if (RemoteConfig.getInstance().getBoolean("banner_ads_bottom_insetting")) {
         BannerAdLoader loader = new BannerAdLoader();
         ViewStub bottomAdsHolder = ((SettingsBinding) this.getBinding()).bottomAdsHolder;
         loader.load(this, bottomAdsHolder);
      }
   }
}
