/*
 * Shows the settings screen, where four switches reflect and change stored preferences and a set
 * of rows start other screens or actions. inflateBinding checks that every required view exists,
 * and setupListeners first loads each switch from stored settings and only then attaches its
 * change listener, before wiring the back button and the share, rate, feedback, language and
 * privacy policy rows. loadBannerAd fills the bottom stub with a banner when a remote config flag
 * is on.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.AppSettings;
import app.ratedialog.RatingDialog;
import app.ui.clicks.ClickUtils;

import base.BaseActivity;

import click.ActivityClickListener;

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.web_view.WebViewActivity;

import databinding.SettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import switches.PreferenceSwitchListener;
import switches.ShortcutSwitchListener;
import switches.StayOnAppCloseSwitchListener;

public final class SettingsActivity extends BaseActivity {
   @Override
   public final ViewBinding inflateBinding() {
      View view = this.getLayoutInflater().inflate(com.torreza.flashlightled.R.layout.activity_settings, null, false);
      // i tracks which id is being looked up, so the final throw names the first missing view in
      // the order checked here: ads holder, back button, feedback, the two labels, language,
      // privacy policy, rate, share, then the four switches.
      int i = com.torreza.flashlightled.R.id.bottom_ads_holder;
      ViewStub bottomAdsHolder = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.bottom_ads_holder);
      if (bottomAdsHolder != null) {
         i = com.torreza.flashlightled.R.id.btnBack;
         ImageView btnBack = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.btnBack);
         if (btnBack != null) {
            i = com.torreza.flashlightled.R.id.feedBack;
            LinearLayout feedBack = ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.feedBack);
            if (feedBack != null) {
               i = com.torreza.flashlightled.R.id.labelCustomize;
               // The two section labels must be present but are only checked, not passed to
               // SettingsBinding.
               if (ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.labelCustomize) != null) {
                  i = com.torreza.flashlightled.R.id.labelSupport;
                  if (ViewBindings.findChildViewById(view, com.torreza.flashlightled.R.id.labelSupport) != null) {
                     i = com.torreza.flashlightled.R.id.language;
                     LinearLayout language = ViewBindings.findChildViewById(view,
                           com.torreza.flashlightled.R.id.language);
                     if (language != null) {
                        i = com.torreza.flashlightled.R.id.privacy_policy;
                        LinearLayout privacyPolicy = ViewBindings.findChildViewById(view,
                              com.torreza.flashlightled.R.id.privacy_policy);
                        if (privacyPolicy != null) {
                           i = com.torreza.flashlightled.R.id.rate;
                           LinearLayout rate = ViewBindings.findChildViewById(view,
                                 com.torreza.flashlightled.R.id.rate);
                           if (rate != null) {
                              i = com.torreza.flashlightled.R.id.share;
                              LinearLayout share = ViewBindings.findChildViewById(view,
                                    com.torreza.flashlightled.R.id.share);
                              if (share != null) {
                                 i = com.torreza.flashlightled.R.id.switchAutoOn;
                                 SwitchCompat switchAutoOn = ViewBindings.findChildViewById(view,
                                       com.torreza.flashlightled.R.id.switchAutoOn);
                                 if (switchAutoOn != null) {
                                    i = com.torreza.flashlightled.R.id.switchShortcut;
                                    SwitchCompat switchShortcut = ViewBindings.findChildViewById(view,
                                          com.torreza.flashlightled.R.id.switchShortcut);
                                    if (switchShortcut != null) {
                                       i = com.torreza.flashlightled.R.id.switchSound;
                                       SwitchCompat switchSound = ViewBindings.findChildViewById(view,
                                             com.torreza.flashlightled.R.id.switchSound);
                                       if (switchSound != null) {
                                          i = com.torreza.flashlightled.R.id.switchStayOnAppClose;
                                          SwitchCompat switchStayOnAppClose = ViewBindings.findChildViewById(view,
                                                com.torreza.flashlightled.R.id.switchStayOnAppClose);
                                          if (switchStayOnAppClose != null) {
                                             // The root must be a LinearLayout or this cast throws
                                             // ClassCastException.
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
      // The message carries the full resource name of the id in i, so a layout lacking
      // switchSound, for example, reports that id's name.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupListeners() {
      ((SettingsBinding) this.getBinding()).btnBack.setOnClickListener(new ActivityClickListener(this, 2));
      SwitchCompat switchAutoOn = ((SettingsBinding) this.getBinding()).switchAutoOn;
      // All four switches get their stored values before any listener is attached further down, so
      // restoring the state does not trigger the change listeners.
      switchAutoOn.setChecked(AppSettings.isAutoFlashOn());
      SwitchCompat switchShortcut = ((SettingsBinding) this.getBinding()).switchShortcut;
      SharedPreferences preferences = AppSettings.preferences;
      // The shortcut state is read straight from the preferences under the key short_cut_on, and
      // is off when the key is absent, instead of through an AppSettings getter like the other
      // three switches.
      switchShortcut.setChecked(preferences.getBoolean("short_cut_on", false));
      ((SettingsBinding) this.getBinding()).switchStayOnAppClose.setChecked(AppSettings.isFlashKeptOnExit());
      ((SettingsBinding) this.getBinding()).switchSound.setChecked(AppSettings.isSoundOn());
      ((SettingsBinding) this.getBinding()).switchAutoOn.setOnCheckedChangeListener(PreferenceSwitchListener.AUTO_ON);
      ((SettingsBinding) this.getBinding()).switchShortcut.setOnCheckedChangeListener(ShortcutSwitchListener.INSTANCE);
      ((SettingsBinding) this.getBinding()).switchStayOnAppClose.setOnCheckedChangeListener(StayOnAppCloseSwitchListener.INSTANCE);
      ((SettingsBinding) this.getBinding()).switchSound.setOnCheckedChangeListener(PreferenceSwitchListener.SOUND);
      LinearLayout share = ((SettingsBinding) this.getBinding()).share;
      // Share sends a plain-text ACTION_SEND intent whose subject is the app description string
      // and whose text is the app's store page link.
      final class ShareClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            Context context = SettingsActivity.this;
            String text = context.getString(com.torreza.flashlightled.R.string.description_to_share_app);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", text);
            intent.putExtra("android.intent.extra.TEXT",
                  "http://play.google.com/store/apps/details?id=com.torreza.flashlightled");
            // Wrapping the intent in a chooser shows the app picker on each share rather than
            // letting a saved default app take it.
            context.startActivity(Intent.createChooser(intent, ""));
            return Unit.INSTANCE;
         }

         public ShareClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(share, new ShareClick());
      LinearLayout rate = ((SettingsBinding) this.getBinding()).rate;
      // Rating opens a new RatingDialog on each click, under the tag RatingUsDialog in this
      // activity's fragment manager.
      final class RateClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            // Constructor taking default arguments.
            new RatingDialog().show(SettingsActivity.this.getSupportFragmentManager(), "RatingUsDialog");
            return Unit.INSTANCE;
         }

         public RateClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(rate, new RateClick());
      LinearLayout feedBack = ((SettingsBinding) this.getBinding()).feedBack;
      final class FeedbackClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            // Feedback starts FeedbackActivity with an explicit intent and no extras, leaving this
            // screen on the back stack.
            SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, FeedbackActivity.class));
            return Unit.INSTANCE;
         }

         public FeedbackClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(feedBack, new FeedbackClick());
      LinearLayout language = ((SettingsBinding) this.getBinding()).language;
      final class LanguageClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            Context context = SettingsActivity.this;
            // This activity is not finished here, so leaving the language screen returns to
            // settings.
            Intent intent = new Intent(SettingsActivity.this, LanguageActivity.class);
            // LanguageActivity opens in its from-settings form (Apply returns, Back shown) under fromSetting.
            intent.putExtra("fromSetting", true);
            context.startActivity(intent);
            return Unit.INSTANCE;
         }

         public LanguageClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(language, new LanguageClick());
      LinearLayout privacyPolicy = ((SettingsBinding) this.getBinding()).privacyPolicy;
      // owner and SettingsActivity.this are the same activity: the intent is built from owner and
      // started from context, both of which refer to this screen.
      SettingsActivity owner = this;
      final class PrivacyPolicyClick extends Lambda<Unit> implements Function1<Object, Unit> {
         @Override
         public final Unit invoke(Object o) {
            Context context = SettingsActivity.this;
            SettingsActivity activity = owner;
            String title = context.getString(com.torreza.flashlightled.R.string.text_privacy_policy);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The page title comes from a string resource and is passed, with the page address, as
            // the title and url string extras.
            intent.putExtra("title", title);
            intent.putExtra("url", "https://policy.example/privacy");
            context.startActivity(intent);
            return Unit.INSTANCE;
         }

         public PrivacyPolicyClick() {
            super(1);
         }
      }
      ClickUtils.setOnClick(privacyPolicy, new PrivacyPolicyClick());
   }

   @Override
   public final void loadBannerAd() {
      // As on the screen light page, the banner loads only when its remote flag is true, and the
      // flag reads false when the key has no value.
      if (FirebaseRemoteConfig.getInstance().getBoolean("banner_ads_bottom_insetting")) {
         BannerAdLoader loader = new BannerAdLoader();
         ViewStub bottomAdsHolder = ((SettingsBinding) this.getBinding()).bottomAdsHolder;
         loader.load(this, bottomAdsHolder);
      }
   }
}
