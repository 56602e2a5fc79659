/*
 * Shows user-typed text in a large text view turned 90 degrees, with a bottom sheet holding
 * background and text color swatches, three sliders and a text field. createBinding inflates the
 * layout and checks every required view, throwing with the first missing id. onCreate gets
 * PaletteViewModel, whose two LiveData streams are observed in initViews. initListeners hands this
 * activity to helper listener classes for the swatches, sliders and buttons, and text edits go
 * through fitTextToWidth, which sets maxTextSize and textPadding. AppSettings flags decide whether
 * a native ad loads and whether back goes through an interstitial first.
 */
package com.torreza.flashlightled.ui.textLight

import app.ads6.AdUnits
import app.ads4.NativeAdUnit
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ads2.ActivityAdCallback
import app.ads2.BaseActivity
import app.ui.click.ViewClickHandler
import app.ui.clicks.ClickUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ads.AdLoadCoordinator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding.ColorPickerScreenBinding as ActivityTextLightBinding
import app.ui.binding.FrameContainerBinding as NativeAdLayoutBinding
import kotlinx.coroutines.launch
import app.core.AppSettings
import kotlinx.coroutines.Job
import app.textlight.ui.BottomSheetStateListener
import app.textlight.ui.LifecycleObserverJob
import app.textlight.ui.PaletteSelectListener
import app.textlight.ui.PaletteViewModel
import app.textlight.ui.SliderChangeListener
import app.textlight.ui.TextLightCallback
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.AppAnalytics

class TextLightActivity : BaseActivity() {

    /**
     * Stays null until assigned elsewhere; nothing in this class sets it.
     */
    @JvmField
    var nativeAd: NativeAdUnit? = null

    /**
     * Both arrays are filled in initListeners, six swatches each; reading them before that throws,
     * because they are lateinit.
     */
    lateinit var backgroundPalettes: Array<SingleColorPalette>
    lateinit var colorPalettes: Array<SingleColorPalette>

    /**
     * Assigned in onCreate before super.onCreate, so any code started by the base class can
     * already read it.
     */
    lateinit var paletteViewModel: PaletteViewModel

    @JvmField
    var job: Job? = null

    /**
     * Written only by fitTextToWidth: 90% of the largest fitting text size, in pixels, with
     * textPadding a third of it.
     */
    @JvmField
    var maxTextSize: Float = 0f
    @JvmField
    var textPadding: Float = 0f

    /**
     * This is read once when the activity object is built, before onCreate, from "speed_text" with
     * AppSettings.speedText.defaultValue as the fallback. Later preference changes don't update it.
     */
    @JvmField
    var speed: Int = AppSettings.preferences.getInt("speed_text", AppSettings.speedText.defaultValue as Int)

    /**
     * Lets a tap anywhere outside the focused text field dismiss the keyboard.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Compares screen coordinates with screen coordinates, since getGlobalVisibleRect
                // and rawX/rawY both use the screen origin, so scrolling or nesting does not skew
                // the test.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // Always passes the event on, so the tap that hides the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Each lookup records its id in missingId before trying it. When a lookup fails, the code
     * breaks out of the labeled do-while(false) block, and the id it names is the one that was
     * missing. The exception message then shows that id as a resource name.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_text_light, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.background1
        // do-while(false) runs once and serves only as a target for labeled breaks, which here
        // play the part of a goto to the error path.
        missing@ do {
            val background1 = ViewBindings.findChildViewById(view, R.id.background1) as SingleColorPalette? ?: break@missing
            missingId = R.id.background2
            val background2 = ViewBindings.findChildViewById(view, R.id.background2) as SingleColorPalette? ?: break@missing
            missingId = R.id.background3
            val background3 = ViewBindings.findChildViewById(view, R.id.background3) as SingleColorPalette? ?: break@missing
            missingId = R.id.background4
            val background4 = ViewBindings.findChildViewById(view, R.id.background4) as SingleColorPalette? ?: break@missing
            missingId = R.id.background5
            val background5 = ViewBindings.findChildViewById(view, R.id.background5) as SingleColorPalette? ?: break@missing
            missingId = R.id.background6
            val background6 = ViewBindings.findChildViewById(view, R.id.background6) as SingleColorPalette? ?: break@missing
            missingId = R.id.bottom_sheet
            val bottomSheet = ViewBindings.findChildViewById(view, R.id.bottom_sheet) as LinearLayout? ?: break@missing
            missingId = R.id.brightness
            val brightness = ViewBindings.findChildViewById(view, R.id.brightness) as TextView? ?: break@missing
            missingId = R.id.btnAdjustments
            val btnAdjustments = ViewBindings.findChildViewById(view, R.id.btnAdjustments) as FrameLayout? ?: break@missing
            missingId = R.id.btnAdjustmentsBg
            val btnAdjustmentsBg = ViewBindings.findChildViewById(view, R.id.btnAdjustmentsBg) as FrameLayout? ?: break@missing
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView? ?: break@missing
            missingId = R.id.btnPreview
            val btnPreview = ViewBindings.findChildViewById(view, R.id.btnPreview) as TextView? ?: break@missing
            missingId = R.id.btnUp
            val btnUp = ViewBindings.findChildViewById(view, R.id.btnUp) as ImageView? ?: break@missing
            missingId = R.id.color1
            val color1 = ViewBindings.findChildViewById(view, R.id.color1) as SingleColorPalette? ?: break@missing
            missingId = R.id.color2
            val color2 = ViewBindings.findChildViewById(view, R.id.color2) as SingleColorPalette? ?: break@missing
            missingId = R.id.color3
            val color3 = ViewBindings.findChildViewById(view, R.id.color3) as SingleColorPalette? ?: break@missing
            missingId = R.id.color4
            val color4 = ViewBindings.findChildViewById(view, R.id.color4) as SingleColorPalette? ?: break@missing
            missingId = R.id.color5
            val color5 = ViewBindings.findChildViewById(view, R.id.color5) as SingleColorPalette? ?: break@missing
            missingId = R.id.color6
            val color6 = ViewBindings.findChildViewById(view, R.id.color6) as SingleColorPalette? ?: break@missing
            missingId = R.id.colorAdjustments
            val colorAdjustments = ViewBindings.findChildViewById(view, R.id.colorAdjustments) as ImageView? ?: break@missing
            missingId = R.id.colorAdjustmentsBg
            val colorAdjustmentsBg = ViewBindings.findChildViewById(view, R.id.colorAdjustmentsBg) as ImageView? ?: break@missing
            missingId = R.id.containerAdsNative
            val containerAdsNative = ViewBindings.findChildViewById(view, R.id.containerAdsNative) as LinearLayout? ?: break@missing
            missingId = R.id.content
            val content = ViewBindings.findChildViewById(view, R.id.content) as TextView? ?: break@missing
            missingId = R.id.contentView
            val contentView = ViewBindings.findChildViewById(view, R.id.contentView) as LinearLayout? ?: break@missing
            missingId = R.id.nativeRefLayout
            // Looked up as a plain View because its children are checked in the inner block before
            // it is cast.
            val nativeRefLayout = ViewBindings.findChildViewById<View>(view, R.id.nativeRefLayout) ?: break@missing

            // id of the first required view missing inside the native ad layout
            var nativeMissingId = R.id.ad_app_icon
            // Checks the native ad layout's children inside nativeRefLayout. A failure here
            // reports through nativeMissingId instead of missingId.
            native@ do {
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_app_icon) as ImageView? ?: break@native
                nativeMissingId = R.id.ad_body
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_body) as TextView? ?: break@native
                nativeMissingId = R.id.ad_call_to_action
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_call_to_action) as AppCompatButton? ?: break@native
                nativeMissingId = R.id.ad_headline
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_headline) as TextView? ?: break@native
                // This cast throws ClassCastException, not the missing-view exception, if
                // nativeRefLayout is not a FrameLayout.
                val nativeFrame = nativeRefLayout as FrameLayout
                nativeMissingId = R.id.ad_price
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_price) as TextView? ?: break@native
                nativeMissingId = R.id.ad_unit_content
                ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_unit_content) as RelativeLayout? ?: break@native
                nativeMissingId = R.id.native_ad_view
                ViewBindings.findChildViewById(nativeRefLayout, R.id.native_ad_view) as NativeAdView? ?: break@native
                nativeMissingId = R.id.shimmer_view_container
                ViewBindings.findChildViewById(nativeRefLayout, R.id.shimmer_view_container) as ShimmerFrameLayout? ?: break@native
                // The same frame is passed as both arguments.
                val nativeRef = NativeAdLayoutBinding(nativeFrame, nativeFrame)

                // The remaining outer lookups sit inside the native block so the return can use
                // nativeRef, but they break to the outer label and report through missingId. Some
                // are only checked for presence and are never passed to the binding.
                missingId = R.id.outlinedTextFieldDescripcionUniverzso
                ViewBindings.findChildViewById(view, R.id.outlinedTextFieldDescripcionUniverzso) as TextInputLayout? ?: break@missing
                missingId = R.id.seekbarBrightness
                val seekbarBrightness = ViewBindings.findChildViewById(view, R.id.seekbarBrightness) as Slider? ?: break@missing
                missingId = R.id.seekbarSpeed
                val seekbarSpeed = ViewBindings.findChildViewById(view, R.id.seekbarSpeed) as Slider? ?: break@missing
                missingId = R.id.seekbarTextSize
                val seekbarTextSize = ViewBindings.findChildViewById(view, R.id.seekbarTextSize) as Slider? ?: break@missing
                missingId = R.id.sheet_handle
                val sheetHandle = ViewBindings.findChildViewById(view, R.id.sheet_handle) as BottomSheetDragHandleView? ?: break@missing
                missingId = R.id.sheet_handle_container
                val sheetHandleContainer = ViewBindings.findChildViewById(view, R.id.sheet_handle_container) as LinearLayout? ?: break@missing
                missingId = R.id.speed
                val speedLabel = ViewBindings.findChildViewById(view, R.id.speed) as TextView? ?: break@missing
                missingId = R.id.textBack
                val textBack = ViewBindings.findChildViewById(view, R.id.textBack) as TextView? ?: break@missing
                missingId = R.id.textInputEdit
                val textInputEdit = ViewBindings.findChildViewById(view, R.id.textInputEdit) as TextInputEditText? ?: break@missing
                missingId = R.id.textSize
                val textSizeLabel = ViewBindings.findChildViewById(view, R.id.textSize) as TextView? ?: break@missing
                missingId = R.id.textViewContainer
                ViewBindings.findChildViewById(view, R.id.textViewContainer) as CoordinatorLayout? ?: break@missing
                missingId = R.id.toolBar
                val toolBar = ViewBindings.findChildViewById(view, R.id.toolBar) as AppBarLayout? ?: break@missing
                missingId = R.id.toolbarContent
                val toolbarContent = ViewBindings.findChildViewById(view, R.id.toolbarContent) as LinearLayout? ?: break@missing
                missingId = R.id.topAppBar
                ViewBindings.findChildViewById(view, R.id.topAppBar) as LinearLayout? ?: break@missing

                // Reached only when every lookup has succeeded; the root itself is cast to
                // LinearLayout.
                return ActivityTextLightBinding(
                    view as LinearLayout, background1,
                    background2, background3, background4, background5,
                    background6, bottomSheet, brightness, btnAdjustments,
                    btnAdjustmentsBg, btnBack, btnPreview, btnUp, color1,
                    color2, color3, color4, color5,
                    color6, colorAdjustments, colorAdjustmentsBg, containerAdsNative, content,
                    contentView, nativeRef, seekbarBrightness, seekbarSpeed, seekbarTextSize,
                    sheetHandle, sheetHandleContainer, speedLabel, textBack, textInputEdit,
                    textSizeLabel, toolBar, toolbarContent
                )
            } while (false)
            // Reached only through break@native.
            val resourceName = nativeRefLayout.resources.getResourceName(nativeMissingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } while (false)
        // Reached through any break@missing, including those inside the inner block.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Draws the content behind the system bars and hides them for an immersive screen, using a
     * separate path for each API level.
     */
    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Before Android R there is no insets controller, so the older window flags and
        // systemUiVisibility bits do the hiding. IMMERSIVE_STICKY lets the bars reappear briefly
        // on a swipe.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            setTranslucent(true)
            controller.isAppearanceLightStatusBars = false
            // A swipe shows the hidden bars only for a moment, then they hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        val rootContainer = (binding as ActivityTextLightBinding).root

        // The listener takes the place of the root's own inset handling and returns the insets
        // unchanged, so the root adds no system-bar padding.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { _, insets -> insets }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they get values only while it is
     * started and are removed when it is destroyed. The index passed to TextLightCallback picks
     * how that callback acts.
     */
    override fun initViews() {
        paletteViewModel.colorPalette.observe(
            this,
            Observer(TextLightCallback(this, 0))
        )

        paletteViewModel.secondaryColor.observe(
            this,
            Observer(TextLightCallback(this, 1))
        )
    }

    /**
     * When the flag is on, the interstitial's callback (ActivityAdCallback with this activity)
     * handles what follows. Otherwise the base back handling runs at once.
     */
    override fun handleBackPress() {
        if(AppSettings.isIntersBack()){
            AdUnits.interBackPool.show(this, true, true, ActivityAdCallback(this, 20))
        }else{
            super.handleBackPress()
        }
    }

    /**
     * Binding properties are used here by the names the binding class gives them, set up in
     * createBinding.
     */
    override fun initListeners() {
        with(binding as ActivityTextLightBinding) {
            // Turned 90 degrees, so the view's width runs along the screen's height.
            buttonText.rotation = 90f

            // get screen width and height
            val displayMetrics = Resources.getSystem().displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            // making layout params as reverse of width and height
            val layoutParams = buttonText.layoutParams
            // The size is swapped to match the rotation: the width gets the screen height and the
            // height gets the screen width. For example, on a 1080x2400 screen the view is 2400
            // wide and 1080 tall before it is rotated.
            layoutParams.width = height
            layoutParams.height = width

            // setting layout params to textview
            buttonText.layoutParams = layoutParams


            val behavior = BottomSheetBehavior.from(headerRow)

            // Dragging is turned off, so the sheet changes state only when code sets it, for
            // example through the click handler set on bottomRow.
            behavior.isDraggable = false

            val stateListener = BottomSheetStateListener(this@TextLightActivity, 0)
            behavior.addBottomSheetCallback(stateListener)

            ClickUtils.setOnClick(
                bottomRow,
                ViewClickHandler(5, behavior, this@TextLightActivity)
            )

            // The sheet starts fully open.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Background color palette selection
            val screenWidth = resources.displayMetrics.widthPixels
            // The sum is in raw pixels, not dp. For example, on a screen 1080 pixels wide, 1080 -
            // 18 - 12 - 48 = 1002, and 1002 / 7 = 143 by integer division, so each of the six
            // swatches is 143 pixels square.
            val padding = 18
            val horizontalMargins = 4 * 2 * 6
            val availableWidth = screenWidth - padding - 12 - horizontalMargins
            val size = availableWidth / 7


            backgroundPalettes =
                arrayOf(palette1, palette2, palette3, palette4, palette5, palette6)
            backgroundPalettes.forEachIndexed { _, swatch ->
                val color = swatch.color
                // A swatch starts selected only if its color equals the saved "color_palette"
                // value. The preference is read again for each swatch.
                swatch.isSelected =
                    color == AppSettings.preferences.getInt(
                        "color_palette",
                        AppSettings.colorPalette.defaultValue as Int
                    )
                swatch.layoutParams.width = size
                swatch.layoutParams.height = size
                ClickUtils.setOnClick(swatch, PaletteSelectListener(this@TextLightActivity, swatch, 0))
            }

            // Text color palette selection
            colorPalettes = arrayOf(
                palette7,
                palette8,
                palette9,
                palette10,
                palette11,
                palette12
            )
            colorPalettes.forEachIndexed { _, swatch ->
                val color = swatch.color
                // Text swatches are matched against AppSettings.getTextColorPalette() instead of
                // reading a preference key directly. Index 1 tells PaletteSelectListener that this
                // row is for text color.
                swatch.isSelected = color == AppSettings.getTextColorPalette()
                swatch.layoutParams.width = size
                swatch.layoutParams.height = size
                ClickUtils.setOnClick(swatch, PaletteSelectListener(this@TextLightActivity, swatch, 1))
            }

            ClickUtils.setOnClick(labelText, TextLightCallback(this@TextLightActivity, 2))
            ClickUtils.setOnClick(iconEnd, TextLightCallback(this@TextLightActivity, 3))

            // Text input changes
            hexInput.doAfterTextChanged {
                // Each edit copies the field's text into the rotated view and fits the size again,
                // so long text shrinks and short text grows back.
                buttonText.text = it
                fitTextToWidth(sliderContainer.height)
            }

            // Text size, brightness and speed sliders
            hueSlider.addOnChangeListener(SliderChangeListener(this@TextLightActivity, 0))
            alphaSlider.addOnChangeListener(SliderChangeListener(this@TextLightActivity, 1))
            brightnessSlider.addOnChangeListener(SliderChangeListener(this@TextLightActivity, 2))


            // Adjustment and back buttons
            ClickUtils.setOnClick(frameStart, TextLightCallback(this@TextLightActivity, 4))
            ClickUtils.setOnClick(frameEnd, TextLightCallback(this@TextLightActivity, 5))
            ClickUtils.setOnClick(iconStart, TextLightCallback(this@TextLightActivity, 6))

            // Adjust text size
            fitTextToWidth(sliderContainer.height)
        }
    }

    /**
     * The ViewModel comes from ViewModelProvider, so the same instance survives configuration
     * changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        paletteViewModel = ViewModelProvider(this).get(PaletteViewModel::class.java)
        super.onCreate(savedInstanceState)

        // Back goes through handleBackPress once; its default path then reaches the dispatcher's
        // own fallback instead of this callback again.
        onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
            handleBackPress()
        }
    }

    /**
     * Logs a screen view on every resume, not once per creation. With the setting on, it also asks
     * the native pool to load each time.
     */
    override fun onResume() {
        super.onResume()
        AppAnalytics.logScreenView("text_light_scr",TextLightActivity::class.java.simpleName)
        // The same AppSettings flag gates buttonRow's visibility in initData.
        if (AppSettings.isNativeTextLightSetting()){
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeTextlightSettingPool, this, 30000L, 3, null, 8)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * lifecycleScope cancels the launched job when the activity is destroyed. buttonRow stays in
     * its layout visibility when the setting is off.
     */
    override fun initData() {
        if (AppSettings.isNativeTextLightSetting()) {
            (binding as ActivityTextLightBinding).buttonRow.visibility = View.VISIBLE
            lifecycleScope.launch { LifecycleObserverJob(this@TextLightActivity).run() }
        }


    }

    /**
     * The given height is used as the width limit because the text view is turned 90 degrees.
     * Sizing starts at R.dimen.text_size_max and drops one pixel at a time until the measured text
     * width fits. The size applied is (maxTextSize + textPadding) / 2. For example, if the text
     * fits at 100 px, maxTextSize is 90, textPadding is 30, and the view gets 60 px, which is 0.6
     * of the fitting size.
     */
    fun fitTextToWidth(height: Int) {
        val maxWidth = height
        val paint = Paint()
        val bounds = Rect()
        paint.typeface = (binding as ActivityTextLightBinding).buttonText.typeface
        var textSize = resources.getDimension(R.dimen.text_size_max)
        paint.textSize = textSize
        val text = (binding as ActivityTextLightBinding).buttonText.text.toString()
        paint.getTextBounds(text, 0, text.length, bounds)
        // Empty text measures 0 wide, so it keeps the maximum size without looping.
        while (bounds.width() > maxWidth) {
            textSize--
            paint.textSize = textSize
            paint.getTextBounds(text, 0, text.length, bounds)
        }
        // Float arithmetic, so there is no integer truncation: 100 becomes 90.0.
        maxTextSize = (textSize * 9) / 10
        textPadding = maxTextSize / 3

        val lessTextSize = (maxTextSize + textPadding) / 2f

        (binding as ActivityTextLightBinding).buttonText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            lessTextSize
        )

    }


    /**
     * Paints sliderContainer, the status bar and contentLayout the same color so they look like
     * one surface. Each call makes a new ColorDrawable for each view.
     */
    fun applyBackgroundColor(color: Int) {
        with(binding as ActivityTextLightBinding) {
            sliderContainer.background =
                ColorDrawable(color)
            window.apply {
                @Suppress("DEPRECATION")
                statusBarColor = color
            }

            contentLayout.background = ColorDrawable(color)
        }
    }


    companion object {
        /**
         * Picks black or white text for a background using the weighted luma 0.299R + 0.587G +
         * 0.114B, ignoring alpha. Yellow 0xFFFFFF00 gives 76.2 + 149.7 + 0 = 225.9, which is above
         * 186, so the result is black. Blue 0xFF0000FF gives 29.1, so the result is white.
         */
        @JvmStatic
        fun contrastTextColor(activity: TextLightActivity, bgColor: Int): Int {
            val r = (bgColor shr 16) and 0xFF
            val g = (bgColor shr 8) and 0xFF
            val b = bgColor and 0xFF
            // A luma of exactly 186 is not above the threshold, so it returns white.
            val luma = 0.299 * r + 0.587 * g + 0.114 * b
            return if (luma > 186) Color.BLACK else Color.WHITE
        }
    }
}
