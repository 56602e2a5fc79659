/*
 * Runs the app's first screen: it shows the splash image, drives the Google UMP consent flow and
 * starts the ad SDKs once consent allows ad requests. onCreate checks consent both immediately and
 * from a request posted to the main looper, while initJob runs a ConsentTimeout in parallel.
 * Whichever path finds canRequestAds true cancels that job and calls initAdSdks, whose
 * AtomicBoolean guard lets its body run only once. onCreate also updates the rating counter in
 * AppPrefs and copies assets on a global IO coroutine. applyConsentAndLaunch turns the stored IAB
 * TCF values into Google DMA options for Adjust, then opens LanguageActivity in a fresh task and
 * finishes this one.
 */
package com.torreza.flashlightled.ui.splash

import app.ads6.AdUnits

import android.view.View
import android.view.WindowManager
import android.graphics.Color
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope

import app.ads2.BaseActivity
import app.ui.binding.ImageRowBinding

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.sdk.AppLovinPrivacySettings
import com.bumptech.glide.Glide
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.language.LanguageActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings

import consent.GdprConsent

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBinding

import app.io.AppPrefs

import app.splash.AdInitCallback
import app.splash.ConsentTimeout
import app.splash.CopyAssetsJob

import storage.ConsentPrefs
import androidx.viewbinding.ViewBindings
import analytics.AppAnalytics


class SplashActivity : BaseActivity() {

    companion object{

        @JvmStatic
        fun decryptAssetToFiles(activity: SplashActivity, dir: String, fileName: String, secret: String) {
            val files = activity.assets.list(dir)
            if (files?.contains(fileName) == true) {
                val assetInputStream = activity.assets.open("$dir/$fileName")
                val encryptedText = assetInputStream.bufferedReader().use { it.readText() }

                // The asset is read as Base64 text, and decoding and decryption both happen in
                // memory before anything is written.
                val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
                // The key is the UTF-8 bytes of secret, so for AES it must be 16, 24 or 32 bytes
                // long, or cipher.init throws InvalidKeyException.
                val secretKey = SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "AES")
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, secretKey)
                val decryptedText = String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)

                // The plaintext goes to filesDir/dir/fileName; the directory is created if needed
                // and any earlier copy of the file is overwritten.
                val decryptedDir = File(activity.filesDir, dir)
                if (!decryptedDir.exists()) decryptedDir.mkdirs()
                val outputFile = File(decryptedDir, fileName)
                FileOutputStream(outputFile).bufferedWriter().use { it.write(decryptedText) }
            }
        }

    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId tracks the view being looked up, so the exception names the first missing one;
        // the progress bar is checked but not kept in the binding.
        var missingId = R.id.bg
        val bg = ViewBindings.findChildViewById<ImageView>(view, R.id.bg)
        if (bg != null) {
            missingId = R.id.progressBarHorizontal
            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarHorizontal) != null) {
                return ImageRowBinding(view as LinearLayout, bg)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Transparent status bar and immersive sticky system UI flags
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            setTranslucent(true)
            controller.isAppearanceLightStatusBars = false
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Assigned in onCreate before any callback can read it.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * Runs the consent timeout and is cancelled as soon as ads can be requested.
     */
    var initJob: Job? = null

    /**
     * Flips to true on the first initAdSdks call, so SDK setup and AdUnits.initialize happen at
     * most once per activity instance.
     */
    val consentRequested = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        val params = ConsentRequestParameters.Builder().build()

        // The local val shadows the field, and the lambdas below capture this local.
        val consentInformation =
            UserMessagingPlatform.getConsentInformation(this)
        this.consentInformation = consentInformation

        // Posting delays the consent request until after onCreate returns, so super.onCreate has
        // already run. The empty error listener leaves initJob running when the request fails.
        Handler(Looper.getMainLooper()).postDelayed({
            consentInformation.requestConsentInfoUpdate(this, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    // The form callback fires whether or not a form was shown, so canRequestAds is
                    // checked again here.
                    if (consentInformation.canRequestAds()) {
                        initJob?.cancel()
                        initAdSdks()
                    }
                }
            }, {})
        }, 10L)

        // Launched on Dispatchers.Default inside lifecycleScope, so it is cancelled when the
        // activity is destroyed if no consent path cancels it first.
        initJob = lifecycleScope.launch(Dispatchers.Default) {
            ConsentTimeout(this@SplashActivity).runTimeout()
        }

        // Covers consent already stored from an earlier session: ads start at once, without
        // waiting for the posted request.
        if (consentInformation.canRequestAds()) {
            initJob?.cancel()
            initAdSdks()
        }

        // Counter values other than -10 and -1 are incremented, so 3 becomes 4. A value of -1
        // becomes 1 only while done_rating_flow is false, and -10 stays unchanged.
        if (AppPrefs.ratingCounter() != -10 && AppPrefs.ratingCounter() != -1) { AppPrefs.setRatingCounter(AppPrefs.ratingCounter() + 1) }
        else if (AppPrefs.ratingCounter() == -1) {
            if (!AppPrefs.preferences.getBoolean("done_rating_flow", AppPrefs.doneRatingFlow.defaultValue as Boolean))
                AppPrefs.setRatingCounter(1)
        }

        // binding is read only after super.onCreate.
        super.onCreate(savedInstanceState)

        AppAnalytics.firebaseAnalytics?.logEvent("act_init_splash", null)

        Glide.with(this).load(R.drawable.splash).into((binding as ImageRowBinding).image)

        // GlobalScope is not tied to the activity lifecycle, so the asset copy keeps running after
        // finish. CopyAssetsJob is invoked as a suspend lambda with the launched scope as its
        // receiver.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
            (CopyAssetsJob(this@SplashActivity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppAnalytics.logScreenView("splash_scr", "SplashActivity")
    }

    fun applyConsentAndLaunch() {
        // Lazily creates the consent helper and resets the stored consent retry state
        if (GdprConsent.instance == null) {
            synchronized(GdprConsent.lock) {
                if (GdprConsent.instance == null) {
                    val consent = GdprConsent(this)
                    ConsentPrefs.preferences.edit().putLong("last_denied_consent", -1L).apply()
                    ConsentPrefs.preferences.edit().putInt("retried_consent", 0).apply()
                    GdprConsent.instance = consent
                }
            }
        }

        // One AdjustThirdPartySharing object collects three google_dma options and is sent once,
        // below.
        val adjustThirdPartySharing = AdjustThirdPartySharing(null)

        // A missing IABTCF_gdprApplies reads as 0, so gdprApplies is false and both later checks
        // default to true; Adjust then gets eea "0", ad_personalization "1" and ad_user_data "1".
        val gdprApplies = PreferenceManager.getDefaultSharedPreferences(this).getInt("IABTCF_gdprApplies", 0) == 1

        adjustThirdPartySharing.addGranularOption(
            "google_dma",
            "eea",
            if (gdprApplies) "1" else "0"
        )

        // Under GDPR, personalization needs consent for purposes 1, 3 and 4, and consent or
        // legitimate interest for purposes 2, 7, 9 and 10, each weighed together with
        // googleVendor's vendor consent and legitimate interest flags.
        val personalizationAllowed = if (gdprApplies) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // Missing strings become empty strings before they are passed to GdprConsent.
            val purposes = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
            val vendors = prefs.getString("IABTCF_VendorConsents", "") ?: ""
            val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
            val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

            val googleVendor = 755
            val hasVendorConsent = GdprConsent.hasConsentFor(vendors, googleVendor)
            val hasVendorLI = GdprConsent.hasConsentFor(vendorLI, googleVendor)

            val consentedPurposes = listOf(1, 3, 4)
            val liAllowedPurposes = listOf(2, 7, 9, 10)

            val purposesConsented = GdprConsent.hasConsentForAll(purposes, consentedPurposes, hasVendorConsent)
            purposesConsented && GdprConsent.hasConsentOrLegitimateInterestForAll(
                purposes, purposeLI, hasVendorConsent,
                liAllowedPurposes, hasVendorLI
            )
        } else true

        adjustThirdPartySharing.addGranularOption(
            "google_dma",
            "ad_personalization",
            if (personalizationAllowed) "1" else "0"
        )

        // The same preferences are read again; user data needs consent for purpose 1 and consent
        // or legitimate interest for purpose 7.
        val userDataAllowed = if (gdprApplies) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val purposes = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
            val vendors = prefs.getString("IABTCF_VendorConsents", "") ?: ""
            val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
            val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

            val googleVendor = 755
            val hasVendorConsent = GdprConsent.hasConsentFor(vendors, googleVendor)
            val hasVendorLI = GdprConsent.hasConsentFor(vendorLI, googleVendor)

            val purpose1Consented = GdprConsent.hasConsentForAll(purposes, listOf(1), hasVendorConsent)
            purpose1Consented && GdprConsent.hasConsentOrLegitimateInterestForAll(
                purposes, purposeLI, hasVendorConsent,
                listOf(7), hasVendorLI
            )
        } else true

        adjustThirdPartySharing.addGranularOption(
            "google_dma",
            "ad_user_data",
            if (userDataAllowed) "1" else "0"
        )

        // Sent before the next screen starts.
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)

        startActivity(Intent(this, LanguageActivity::class.java)
            .apply {
                // CLEAR_TASK together with NEW_TASK empties the task, so the splash is no longer
                // on the back stack once LanguageActivity starts.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )

        finish()
    }

    fun initAdSdks() {

        // getAndSet returns the previous value, so only the first caller sees false and proceeds,
        // and a later call from the other consent path returns at once.
        if (!consentRequested.getAndSet(true)) {

            // Each network's consent setting is written before AdUnits.initialize is started
            // below.
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(this, 1)

            val metaData = MetaData(this)
            metaData["gdpr.consent"] = true
            metaData.commit()

            AppLovinPrivacySettings.setHasUserConsent(true, this)

            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            VunglePrivacySettings.setCCPAStatus(true)

            // The callback holds this activity and is passed to AdUnits.initialize.
            val initCb = AdInitCallback(this)

            // Initialization runs on an unscoped IO coroutine, so it is not cancelled along with
            // the activity.
            CoroutineScope(Dispatchers.IO).launch {
                AdUnits.initialize(this@SplashActivity , initCb)
            }
        }
    }
}
