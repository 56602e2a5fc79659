/*
 * A base activity that applies the app's chosen language to its context and sets up a full-screen
 * window for each screen built on it. The locale is applied in attachBaseContext. onCreate then
 * builds the binding from createBinding, sets it as content, registers the back callback on
 * TIRAMISU and later, and calls setupSystemBars, initListeners, initViews and initData in that
 * order. Subclasses supply the binding and fill in the init hooks.
 */
package app.ads2

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.view.WindowManager
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSettings
import app.core.LocaleContextWrapper
import java.util.Locale
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from createBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var binding: ViewBinding

    final override fun attachBaseContext(newBase: Context) {
        val lang = AppSettings.getLanguage()
        var locale = Locale(lang)
        // Locale("zh_TW") would keep "zh_TW" as a single language code with no country, so this
        // value is rebuilt as the Traditional Chinese language and country pair.
        if (AppSettings.getLanguage() == "zh_TW") {
            locale = Locale(Locale.TRADITIONAL_CHINESE.language, Locale.TRADITIONAL_CHINESE.country)
        }

        var context = newBase
        val resources = context.resources
        val configuration: Configuration = resources.configuration

        // The configuration object belongs to newBase's resources and is changed in place. On N
        // and later the locale also becomes the process-wide default LocaleList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
        }

        // From N_MR1 a new context carries the configuration; older releases update the existing
        // resources directly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        super.attachBaseContext(LocaleContextWrapper(context))
    }

    /**
     * Needs binding to be set, because the inset listener is attached to binding.root. Before R it
     * uses the legacy window flags; from R it uses an insets controller that hides the status and
     * navigation bars until the user swipes.
     */
    open fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        } else {
            val window = this.window
            val decorView = window.decorView

            val controller = WindowInsetsControllerCompat(window, decorView)

            controller.isAppearanceLightStatusBars = false
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }

        // The listener returns the insets untouched, so it adds no padding and the content is
        // drawn under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }
    }

    /**
     * From TIRAMISU the callback registered in onCreate handles back, so handleBackPress only runs
     * here on older releases, where it alone decides whether the screen closes.
     */
    final override fun onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * binding has to exist before setContentView and setupSystemBars, so createBinding runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On these releases back gestures reach handleBackPress through this callback rather
            // than through onBackPressed.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) { handleBackPress() }
        }

        setupSystemBars()
        initListeners()
        initViews()
        initData()
    }

    abstract fun createBinding(): ViewBinding

    open fun initViews() {}
    open fun initListeners() {}
    open fun initData() {}

    /**
     * By default the event is passed to the dispatcher. Subclasses override this to intercept back
     * on every release.
     */
    open fun handleBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val DEFAULT = 0
    }
}
