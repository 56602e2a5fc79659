/*
 * Shows a full-screen grid of coloured tiles that flash in response to sound from the microphone.
 * initViews sizes the grid from the screen's physical size, builds one Button per cell, sets full
 * brightness and starts amplitudeSamplingLoop on a background dispatcher. onStart and onStop open
 * and stop the microphone. The companion's suspend functions compare tickCount with tickLimit and
 * choose tiles and colours by writing currentRow, currentColumn, red, green, blue, colorStep or
 * patternIndex on that dispatcher. They then switch to Dispatchers.Main to call the step methods,
 * which read those fields to recolour tiles and change their alpha, so each field is set before
 * the Main call that reads it.
 */
package com.torreza.flashlightled.ui.disco_light.tiles

import app.core2.ActionHandler
import app.ads2.ActivityAdCallback
import app.ads6.AdUnits
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.lifecycle.lifecycleScope
import app.ads2.BaseActivity
import app.disco.Microphone
import app.disco.sampler.amplitudeSamplingLoop
import app.ui.clicks.ClickDispatcher
import com.torreza.flashlightled.R
import databinding.ActivityTilesBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.clicks.ClickUtils
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.Rounding
import app.core.AppSettings
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class TilesActivity : BaseActivity() {
    var frameCounter = 0
    var tickCount = 0
    /**
     * The animations compare tickCount with this value: 0 counts as silence, 1 up to tickLimit − 1
     * as quiet, and tickLimit or more as the loud branches.
     */
    var tickLimit = 0
    var lightMode = 0
    /**
     * The tile that showCell, brightenTileColor, fadeTile and the other single-tile steps act on;
     * the companion writes it off the main thread just before each Main call that reads it.
     */
    var currentRow = 0
    var currentColumn = 0
    var red = 0
    var green = 0
    var blue = 0
    /**
     * Index into rainbowPalette for the walking modes; it counts 0..23 and then wraps to 0, so
     * every palette entry is used in turn.
     */
    var colorStep = 0
    /**
     * Only used while initViews builds the grid, to step through colorPalette's 12 entries.
     */
    var colorIndex = 0
    /**
     * Indexed [row][column] and sized rowCount × columnCount in initViews; every animation indexes
     * it, so the grid must be built before the sampling loop starts.
     */
    lateinit var buttons: Array<Array<Button>>

    /** The microphone while the screen is started; its maxAmplitude drives the light modes. */
    @Volatile
    var mediaRecorder: MediaRecorder? = null
    val sequence: IntArray = IntArray(10)
    val random: Random = Random.Default

    /**
     * Defaults that initViews replaces with sizes derived from the screen; both bound every random
     * tile pick and every walk across the grid.
     */
    var rowCount: Int = 6
    var columnCount: Int = 2
    /**
     * Selects one of six colour families, 0..5; it is wrapped to 0 whenever it is found above 5.
     */
    var patternIndex: Int = 1
    /**
     * The random bounds used with these palettes match their sizes: 7 red, 6 blue, 12 mixed and 24
     * rainbow entries.
     */
    val redPalette: Array<String> =
        arrayOf("#b30000", "#cc0000", "#e60000", "#ff0000", "#ff1a1a", "#ff3333", "#ff4d4d")
    val bluePalette: Array<String> =
        arrayOf("#0000b3", "#0000cc", "#0000e6", "#0000ff", "#1a1aff", "#4d4dff")
    val colorPalette: Array<String> = arrayOf(
        "#ff0000",
        "#FA0089",
        "#FF5500",
        "#FFFFFF",
        "#00EAE6",
        "#ffe100",
        "#0088FF",
        "#bfff00",
        "#C300FF",
        "#00C167",
        "#C50505",
        "#E48B05"
    )
    val rainbowPalette: Array<String> = arrayOf(
        "#ff4000",
        "#ff8000",
        "#ffbf00",
        "#ffff00",
        "#bfff00",
        "#80ff00",
        "#40ff00",
        "#00ff00",
        "#00ff40",
        "#00ff80",
        "#00ffbf",
        "#00ffff",
        "#00bfff",
        "#0080ff",
        "#0040ff",
        "#0000ff",
        "#4000ff",
        "#8000ff",
        "#bf00ff",
        "#ff00ff",
        "#ff00bf",
        "#ff0080",
        "#ff0040",
        "#ff0000"
    )
    /**
     * Binds the layout by hand. btnBack and tl are both required, and missingId records which
     * lookup failed so the exception names that view: if btnBack is found but tl is not, the
     * message gives tl's resource name.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_tiles, null, false)
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView?
        if (btnBack != null) {
            // The cast requires the layout's root to be a RelativeLayout and throws
            // ClassCastException otherwise.
            val root = view as RelativeLayout
            val tl = ViewBindings.findChildViewById(view, R.id.tl) as TableLayout?
            if (tl != null) {
                return ActivityTilesBinding(root, btnBack, tl)
            }
            missingId = R.id.tl
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Draws behind the system bars and hides them. Below Android 11 this uses legacy window flags;
     * from API R on it uses WindowInsetsControllerCompat, where a swipe brings the bars back for a
     * short time.
     */
    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Clearing translucent status and drawing the bar backgrounds lets the transparent
            // statusBarColor take effect. The visibility flags lay content behind the bars and
            // hide navigation, which IMMERSIVE_STICKY brings back only briefly after a swipe.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        else{
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            setTranslucent(true)
            windowInsetsController.isAppearanceLightStatusBars = false
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
        val binding = binding as ActivityTilesBinding
        // The listener hands the insets back unchanged and adds no padding for the bars, so the
        // grid keeps the full window.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, insets -> insets }

    }


    /**
     * With ads enabled, back shows an interstitial from interBackPool and leaves the rest to
     * ActivityAdCallback with code 12; without ads the base class handles back at once.
     */
    override fun handleBackPress() {
        if (AppSettings.shouldShowAds()) {
            AdUnits.interBackPool.show(
                this,
                true,
                true,
                ActivityAdCallback(this, 12)
            )
        } else {
            super.handleBackPress()
        }
    }

    override fun initViews() {
        super.initViews()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        lightMode = 1
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The grid size comes from physical inches, pixels / dpi on each axis. Example: a screen
        // 2.5 in wide and 5.5 in high has a diagonal of sqrt(6.25 + 30.25) ≈ 6.04, giving 6
        // columns. If the rounded aspect stays 2.2, rows are (2.2 × 6 = 13.2 → 13) + 1 = 14.
        val aspectRatio: Double = Rounding.roundDouble(
            (metrics.heightPixels / metrics.ydpi / (metrics.widthPixels / metrics.xdpi)).toDouble()
        )
        val heightInches: Double = (metrics.heightPixels / metrics.ydpi).toDouble()
        val widthInches: Double = (metrics.widthPixels / metrics.xdpi).toDouble()
        val diagonalSquared: Float =
            Math.pow(widthInches, 2.0).toFloat() + Math.pow(heightInches, 2.0).toFloat()
        // The diagonal is truncated, not rounded, so 6.9 in still gives 6 columns.
        val diagonalInches: Int = Math.sqrt(diagonalSquared.toDouble()).toFloat().toInt()
        columnCount = diagonalInches
        rowCount = (aspectRatio * diagonalInches).toInt() + 1
        // Filled with placeholder Buttons only so the array has its full shape; the loop below
        // overwrites every entry with the button that is actually added to the table.
        this.buttons = Array(this.rowCount) { Array<Button>(this.columnCount) { Button(this) } }
        for (i in 0..<this.rowCount) {
            val row = TableRow(this)
            row.layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            for (j in 0..<this.columnCount) {
                val button: Button = Button(this)
                // Each tile is display width / columnCount wide and display height / (rowCount −
                // 2) high. The rows together are therefore taller than the display: 14 rows of
                // height/12 add up to 14/12 of it.
                button.layoutParams = TableRow.LayoutParams(
                    this.windowManager.defaultDisplay.width / columnCount,
                    this.windowManager.defaultDisplay.height / (rowCount - 2)
                )
                // Colours run through colorPalette in reading order and carry on across rows. With
                // 6 columns, row 0 takes entries 0–5, row 1 takes 6–11 and row 2 starts again at
                // 0.
                button.setBackgroundColor(Color.parseColor(this.colorPalette[this.colorIndex]))
                // Every tile shares the same click handling through ClickDispatcher with code 10.
                button.setOnClickListener(ClickDispatcher(this, 10))
                if (colorIndex < 11) {
                    colorIndex++
                } else {
                    this.colorIndex = 0
                }
                row.addView(button)
                this.buttons[i][j] = button
            }
            val binding = binding as ActivityTilesBinding
            val params = TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each finished row is appended to the table as a full-width row, top to bottom.
            binding.tl.addView(row, params)
        }
        val windowParams = getWindow().getAttributes()
        // Brightness is forced to maximum for this window only, and FLAG_KEEP_SCREEN_ON keeps the
        // display awake while the screen is shown.
        windowParams.screenBrightness = 1.0f
        getWindow().setAttributes(windowParams)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The loop runs on Dispatchers.Default and switches to Main for every view change. It
        // stops when lifecycleScope is cancelled, because isActive turns false. Every 50 ms it
        // samples the microphone into tickCount and runs the current light mode's animation.
        lifecycleScope.launch(Dispatchers.Default) {
            amplitudeSamplingLoop(this@TilesActivity)
        }
        val btnBack = (binding as ActivityTilesBinding).btnBack
        // The on-screen back button goes through ActionHandler with code 23, not through
        // handleBackPress.
        ClickUtils.setOnClick(btnBack, ActionHandler(this, 23))
    }

    /**
     * Wraps patternIndex to 0 when it is above 5 and stores the wrap. Each of the six patterns
     * fixes two components at 0 or 255 and draws the third from 0..255: pattern 2 gives red 0,
     * blue 255 and a random green. A negative index matches no case and leaves the colour as it
     * was.
     */
    fun setColorFromPattern() {
        when (patternIndex > 5) {
            true -> patternIndex = 0
            else -> {}
        }
        when (patternIndex) {
            0 -> {
                red = 0
                green = 255
                blue = random.nextInt(256)
            }

            1 -> {
                red = 255
                green = 0
                blue = random.nextInt(256)
            }

            2 -> {
                red = 0
                green = random.nextInt(256)
                blue = 255
            }

            3 -> {
                red = 255
                green = random.nextInt(256)
                blue = 0
            }

            4 -> {
                red = random.nextInt(256)
                green = 0
                blue = 255
            }

            5 -> {
                red = random.nextInt(256)
                green = 255
                blue = 0
            }
        }
    }

    /**
     * Uses the same six colour families as setColorFromPattern, but chooses by the argument and
     * neither reads nor changes patternIndex. A value outside 0..5 leaves red, green and blue
     * unchanged.
     */
    fun setPatternColor(pattern: Int) {
        when (pattern) {
            0 -> {
                red = 0
                green = 255
                blue = random.nextInt(256)
            }

            1 -> {
                red = 255
                green = 0
                blue = random.nextInt(256)
            }

            2 -> {
                red = 0
                green = random.nextInt(256)
                blue = 255
            }

            3 -> {
                red = 255
                green = random.nextInt(256)
                blue = 0
            }

            4 -> {
                red = random.nextInt(256)
                green = 0
                blue = 255
            }

            5 -> {
                red = random.nextInt(256)
                green = 255
                blue = 0
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The recorder is opened each time the screen becomes visible and kept in the @Volatile
        // field, so the background loop reads the current one.
        mediaRecorder = Microphone.start(this)
    }

    override fun onStop() {
        super.onStop()
        // The field is cleared before the recorder is stopped, so any later read of the field sees
        // null rather than the recorder being stopped.
        val stopped = mediaRecorder
        mediaRecorder = null
        Microphone.stop(stopped)
    }

    // The light modes' steps below run on the main thread, one call per step. Their bodies were
    // the suspend lambdas of app/disco/sampler.

    /** Every tile whose alpha is above floor loses step. */
    private fun fadeTiles(floor: Float, step: Float) {
        for (row in 0..<rowCount) for (column in 0..<columnCount) {
            val tile = buttons[row][column]
            // The whole step is applied, so alpha can end below the floor by less than one step.
            // For example, 0.25 with floor 0.2 and step 0.1 becomes 0.15 and then stops fading.
            if (tile.alpha > floor) tile.alpha = tile.alpha - step
        }
    }

    /** The current tile takes the colour, at full opacity. */
    private fun showCell(color: Int) {
        // The tile comes from currentRow and currentColumn as the companion last set them.
        buttons[currentRow][currentColumn].setBackgroundColor(color)
        buttons[currentRow][currentColumn].alpha = 1.0f
    }

    /**
     * Packs the current red, green and blue, set by setColorFromPattern, setPatternColor or
     * cyclePattern, into an opaque colour.
     */
    private fun rgbColor(): Int = Color.rgb(red, green, blue)

    /**
     * index must be within 0..23, the palette's 24 entries; callers pass colorStep or
     * random.nextInt(24).
     */
    private fun rainbowColor(index: Int): Int = Color.parseColor(rainbowPalette[index])

    /**
     * These wrappers differ only in floor and step. The floor-0.2 ones leave every tile faintly
     * visible, while the floor-0 ones can fade tiles out completely.
     */
    fun fadeAllTilesAboveThreshold() = fadeTiles(0.2f, 0.1f)
    fun fadeOutGrid() = fadeTiles(0.2f, 0.1f)
    fun fadeAllTilesDown() = fadeTiles(0.0f, 0.1f)
    fun fadeAllTilesDownAlt() = fadeTiles(0.0f, 0.1f)
    fun fadeAllTilesSlowly() = fadeTiles(0.2f, 0.05f)
    fun fadeAllTilesZeroStep() = fadeTiles(0.0f, 0.0f)
    fun fadeGridFast() = fadeTiles(0.0f, 0.2f)
    fun fadeGridFastLoop() = fadeTiles(0.0f, 0.2f)

    /** Ends a wave step of mode 5: the whole grid fades like fadeGridFast. */
    fun finishWave() = fadeTiles(0.0f, 0.2f)

    /** Every visible tile loses 0.1, never going below 0. */
    fun fadeGridStep() {
        for (row in 0..<rowCount) for (column in 0..<columnCount) {
            val tile = buttons[row][column]
            // Unlike fadeTiles, this clamps: 0.05 becomes 0, not −0.05.
            if (tile.alpha > 0.0f) tile.alpha = if (tile.alpha - 0.1f < 0.0f) 0.0f else tile.alpha - 0.1f
        }
    }

    /** Every tile below full opacity gains 0.1. */
    fun brightenGrid() {
        for (row in 0..<rowCount) for (column in 0..<columnCount) {
            val tile = buttons[row][column]
            if (tile.alpha < 1.0f) tile.alpha = tile.alpha + 0.1f
        }
    }

    fun brightenAllTiles() = brightenGrid()

    fun fillGridOpaque() {
        for (row in 0..<rowCount) for (column in 0..<columnCount) {
            // Snaps every tile straight to full opacity in one pass, with no stepping.
            if (buttons[row][column].alpha < 1.0f) buttons[row][column].alpha = 1.0f
        }
    }

    /** Dims the grid by 0.1, then recolours one random tile from the rainbow, keeping its alpha. */
    fun dimGridAndRandomize() {
        fadeTiles(0.0f, 0.1f)
        // The recoloured tile is picked independently of currentRow and currentColumn, which stay
        // as they were, and it keeps its faded alpha.
        buttons[random.nextInt(rowCount)][random.nextInt(columnCount)].setBackgroundColor(rainbowColor(random.nextInt(24)))
    }

    /**
     * Both paint a random rainbow entry on the current tile at full opacity.
     */
    fun showCurrentCell() = showCell(rainbowColor(random.nextInt(24)))
    fun showRandomCell() = showCell(rainbowColor(random.nextInt(24)))
    fun showPaletteCell() = showCell(Color.parseColor(redPalette[random.nextInt(7)]))
    fun showWhiteCell() = showCell(Color.parseColor("#FFFFFF"))
    /**
     * These four paint the current tile with red, green and blue at full alpha, so the caller must
     * choose those components first.
     */
    fun resetTileColor() = showCell(rgbColor())
    fun resetTileColorAlt() = showCell(rgbColor())
    fun resetTileColorRgb() = showCell(rgbColor())
    fun tileColorFlash() = showCell(rgbColor())

    /** The current tile lights in a random blue, and the whole grid fades by 0.1. */
    fun randomColorFlashFadeAll() {
        // The fade runs after the flash and includes the tile just lit, so it ends at 0.9, not
        // 1.0.
        showCell(Color.parseColor(bluePalette[random.nextInt(6)]))
        fadeTiles(0.0f, 0.1f)
    }

    /** The current tile lights in the red/green/blue colour, and the grid fades slowly down to 0.2. */
    fun resetTileThenFadeAll() {
        showCell(rgbColor())
        fadeTiles(0.2f, 0.05f)
    }

    /** The current tile takes the red/green/blue colour and gains 0.2 alpha. */
    fun brightenTileColor() {
        val tile = buttons[currentRow][currentColumn]
        tile.setBackgroundColor(rgbColor())
        // Alpha builds up across hits: a tile faded to 0.4 reaches 0.6 here, and the following
        // brightenAllTiles adds 0.1 more.
        tile.alpha = tile.alpha + 0.2f
    }

    /** The current tile takes the rainbow colour at colorStep; its alpha stays. */
    fun colorTileFromPalette() = buttons[currentRow][currentColumn].setBackgroundColor(rainbowColor(colorStep))
    fun setCurrentCellColor() = colorTileFromPalette()

    fun resetCurrentCell() {
        // Only the alpha changes; the tile keeps whatever colour it had.
        buttons[currentRow][currentColumn].alpha = 1.0f
    }

    /** Mode 5's slow wave: the current tile lights in the rainbow colour at colorStep. */
    fun lightTile() = showCell(rainbowColor(colorStep))

    /** Mode 5's slow wave: the tile just lit steps back by 0.1, so the wave's head stays brightest. */
    fun fadeTile() {
        val tile = buttons[currentRow][currentColumn]
        // No floor applies here; the grid-wide fade that follows in advanceAnimation lowers it
        // further.
        tile.alpha = tile.alpha - 0.1f
    }

    /** Mode 5's fast wave: the tile just coloured shows at full opacity. */
    fun advanceTileColor() = resetCurrentCell()

    /**
     * Each function is a suspend step that reads tickCount once, changes the activity's fields on
     * the calling dispatcher and makes every view change inside withContext(Dispatchers.Main).
     */
    companion object {
        // Walks down each column and then moves to the next column, wrapping from the last tile
        // back to (0, 0). Quiet sound moves two tiles, each lit in the next rainbow colour and
        // stepped back 0.1, and then fades the grid by 0.2. Silence only fades. At tickLimit or
        // more, ten tiles are recoloured at full opacity with no fading.
        suspend fun advanceAnimation(activity: TilesActivity) {
            val tickThreshold = activity.tickCount

            when {
                tickThreshold < activity.tickLimit -> {
                    if (tickThreshold >= 1) {
                        repeat(2) {
                            // Example with 14 rows and 6 columns: from row 13, column 2 the walk
                            // goes to row 0, column 3; from row 13, column 5 it wraps to row 0,
                            // column 0.
                            if (activity.currentRow < activity.rowCount - 1) {
                                activity.currentRow++
                            } else {
                                activity.currentRow = 0

                                if (activity.currentColumn < activity.columnCount - 1) {
                                    activity.currentColumn++
                                } else {
                                    activity.currentColumn = 0
                                }
                            }
                            withContext(Dispatchers.Main) { activity.lightTile() }
                            // lightTile has already used the current colorStep, so advancing it
                            // here gives the next tile the next rainbow colour; 23 wraps to 0.
                            if (activity.colorStep < 23) activity.colorStep++ else activity.colorStep =
                                0
                            withContext(Dispatchers.Main) { activity.fadeTile() }
                        }
                        withContext(Dispatchers.Main) { activity.finishWave() }
                    } else {
                        withContext(Dispatchers.Main) { activity.fadeOutGrid() }
                    }
                }

                else -> {
                    repeat(10) {
                        if (activity.currentRow < activity.rowCount - 1) {
                            activity.currentRow++
                        } else {
                            activity.currentRow = 0

                            if (activity.currentColumn < activity.columnCount - 1) {
                                activity.currentColumn++
                            } else {
                                activity.currentColumn = 0
                            }
                        }
                        withContext(Dispatchers.Main) { activity.colorTileFromPalette() }
                        if (activity.colorStep < 23) activity.colorStep++ else activity.colorStep =
                            0
                        withContext(Dispatchers.Main) { activity.advanceTileColor() }
                    }
                }
            }
        }

        // Quiet sound lights six random tiles in random rainbow colours at full opacity and then
        // fades the grid by 0.2; silence only fades by 0.2. At tickLimit or more, the walking head
        // moves one tile and takes colour colorStep, and then every tile becomes fully opaque at
        // once.
        suspend fun animateWave(activity: TilesActivity) {
            val tickThreshold = activity.tickCount
            when {
                tickThreshold < activity.tickLimit -> {
                    if (tickThreshold >= 1) {
                        repeat(6) {
                            // The tile is chosen on the background dispatcher and read on Main by
                            // showRandomCell, so it must be set before that call. The same tile
                            // can be picked twice in one step.
                            activity.currentRow = activity.random.nextInt(activity.rowCount)
                            activity.currentColumn = activity.random.nextInt(activity.columnCount)
                            withContext(Dispatchers.Main) { activity.showRandomCell() }
                        }
                        withContext(Dispatchers.Main) { activity.fadeGridFast() }
                    } else {
                        withContext(Dispatchers.Main) { activity.fadeGridFastLoop() }
                    }
                }

                else -> {
                    repeat(1) {
                        if (activity.currentRow < activity.rowCount - 1) {
                            activity.currentRow++
                        } else {
                            activity.currentRow = 0

                            if (activity.currentColumn < activity.columnCount - 1) {
                                activity.currentColumn++
                            } else {
                                activity.currentColumn = 0
                            }
                        }
                        withContext(Dispatchers.Main) { activity.setCurrentCellColor() }
                        if (activity.colorStep < 23) activity.colorStep++ else activity.colorStep =
                            0
                        withContext(Dispatchers.Main) { activity.resetCurrentCell() }
                    }
                    withContext(Dispatchers.Main) { activity.fillGridOpaque() }
                }
            }
        }

        // Quiet sound dims the grid by 0.1 and recolours one random tile; silence dims by 0.1 with
        // a floor of 0, clamped. At tickLimit or more, ten random tiles light in random rainbow
        // colours at full opacity, and every tile then gains 0.1.
        suspend fun flashRandom(activity: TilesActivity) {
            if (activity.tickCount < activity.tickLimit) {
                if (activity.tickCount >= 1) {
                    withContext(Dispatchers.Main) { activity.dimGridAndRandomize() }
                } else {
                    withContext(Dispatchers.Main) { activity.fadeGridStep() }
                }
            } else {
                repeat(10) {
                    activity.currentRow = activity.random.nextInt(activity.rowCount)
                    activity.currentColumn =
                        activity.random.nextInt(activity.columnCount)
                    withContext(Dispatchers.Main) { activity.showCurrentCell() }
                }
                withContext(Dispatchers.Main) { activity.brightenGrid() }
            }
        }

        // The branch order matters: the first test takes everything above tickLimit + 3, so the
        // last branch only sees tickLimit up to tickLimit + 3. With tickLimit 5, tickCount 9
        // lights ten random tiles white, 6 lights one red tile, 3 lights one blue tile and fades
        // the grid, and 0 only fades.
        suspend fun flashSequence(activity: TilesActivity) {
            val tickThreshold = activity.tickCount
            when {
                tickThreshold > activity.tickLimit + 3 -> {
                    repeat(10) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn =
                            activity.random.nextInt(activity.columnCount)
                        withContext(Dispatchers.Main) { activity.showWhiteCell() }
                    }
                }

                tickThreshold < activity.tickLimit -> {
                    if (tickThreshold >= 1) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn = activity.random.nextInt(activity.columnCount)
                        withContext(Dispatchers.Main) { activity.randomColorFlashFadeAll() }
                    } else {
                        withContext(Dispatchers.Main) { activity.fadeAllTilesDown() }
                    }
                }

                tickThreshold >= activity.tickLimit -> {
                    repeat(1) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn =
                            activity.random.nextInt(activity.columnCount)
                        withContext(Dispatchers.Main) { activity.showPaletteCell() }
                    }
                }
            }
        }
        // Silence fades the grid toward 0.2 and returns without lighting anything. Otherwise a
        // colour is picked, six random tiles take it and gain 0.2 alpha each, and then every tile
        // gains 0.1. Example with tickLimit 5, tickCount 6 and patternIndex 5: red and blue are
        // random, green is 255, and patternIndex becomes 6.
        suspend fun cyclePattern(activity: TilesActivity) {
            val tickThreshold = activity.tickCount

            when {
                // Case 1: Just started the cycle
                tickThreshold < 1 -> {
                    withContext(Dispatchers.Main) { activity.fadeAllTilesAboveThreshold() }
                    return
                }

                // Case 2: After tickLimit + 1, randomize RGB
                tickThreshold >= activity.tickLimit + 1 -> {
                    // Wrapping before the switch keeps the index in 0..5. After the increment
                    // below it can hold 6 until the next call wraps it.
                    if (activity.patternIndex > 5) activity.patternIndex = 0

                    // These families differ from setColorFromPattern: only one component is fixed
                    // and the other two are random.
                    when (activity.patternIndex) {
                        0 -> {
                            activity.red = activity.random.nextInt(256)
                            activity.green = 255
                            activity.blue = activity.random.nextInt(256)
                        }
                        1 -> {
                            activity.red = 255
                            activity.green = activity.random.nextInt(256)
                            activity.blue = activity.random.nextInt(256)
                        }
                        2 -> {
                            activity.red = activity.random.nextInt(256)
                            activity.green = activity.random.nextInt(256)
                            activity.blue = 255
                        }
                        3 -> {
                            activity.red = 255
                            activity.green = activity.random.nextInt(256)
                            activity.blue = activity.random.nextInt(256)
                        }
                        4 -> {
                            activity.red = activity.random.nextInt(256)
                            activity.green = activity.random.nextInt(256)
                            activity.blue = 255
                        }
                        5 -> {
                            activity.red = activity.random.nextInt(256)
                            activity.green = 255
                            activity.blue = activity.random.nextInt(256)
                        }
                    }

                    activity.patternIndex++
                }

                // Case 3: Otherwise take the colour from the current pattern
                else -> {
                    // From 1 up to tickLimit the colour comes from setColorFromPattern, which
                    // keeps patternIndex as it is but also wraps a stored 6 back to 0.
                    activity.setColorFromPattern()
                }
            }

            // Shared logic for both colour cases
            repeat(6) {
                activity.currentRow = activity.random.nextInt(activity.rowCount)
                activity.currentColumn = activity.random.nextInt(activity.columnCount)
                withContext(Dispatchers.Main) { activity.brightenTileColor() }
            }

            withContext(Dispatchers.Main) { activity.brightenAllTiles() }
        }

        // Tested from the top, louder sound gives more tiles and a different colour family. Above
        // tickLimit + 1, ten tiles use pattern 1 (red 255, green 0). At exactly tickLimit + 1, ten
        // use pattern 4 (blue 255, green 0). At exactly tickLimit, ten use pattern 2 (red 0, blue
        // 255). From 1 to tickLimit − 1, one tile uses pattern 2 and the grid fades slowly; at 0
        // the grid only fades.
        suspend fun runMixedPattern(activity: TilesActivity) {
            val tickThreshold = activity.tickCount
            when {
                tickThreshold > activity.tickLimit + 1 -> {
                    repeat(10) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn =
                            activity.random.nextInt(activity.columnCount)

                        // The colour is picked inside the loop, so each of the ten tiles gets its
                        // own random component.
                        activity.setPatternColor(1)

                        withContext(Dispatchers.Main) { activity.resetTileColor() }
                    }
                }

                tickThreshold > activity.tickLimit -> {
                    repeat(10) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn = activity.random.nextInt(activity.columnCount)

                        activity.setPatternColor(4)

                        withContext(Dispatchers.Main) { activity.resetTileColorAlt() }
                    }
                }

                tickThreshold == activity.tickLimit -> {
                    repeat(10) {
                        activity.currentRow = activity.random.nextInt(activity.rowCount)
                        activity.currentColumn =
                            activity.random.nextInt(activity.columnCount)

                        activity.setPatternColor(2)

                        withContext(Dispatchers.Main) { activity.resetTileColorRgb() }
                    }
                }

                tickThreshold >= 1 -> {
                    activity.currentRow = activity.random.nextInt(activity.rowCount)
                    activity.currentColumn = activity.random.nextInt(activity.columnCount)

                    activity.setPatternColor(2)

                    withContext(Dispatchers.Main) { activity.resetTileThenFadeAll() }
                }

                else -> {
                    withContext(Dispatchers.Main) { activity.fadeAllTilesSlowly() }
                }
            }
        }

        // Silence fades the grid by 0.1 down to 0 and returns. At tickLimit + 1 or more the colour
        // moves to the next pattern: patternIndex 5 becomes 6, is wrapped to 0 and gives red 0,
        // green 255 and a random blue. Below that, red, green and blue keep their last values,
        // which start at 0, 0, 0.
        suspend fun runSinglePattern(activity: TilesActivity) {
            // Check the current tickCount relative to tickLimit
            val tickThreshold = activity.tickCount
            when {
                tickThreshold < 1 -> {
                    withContext(Dispatchers.Main) { activity.fadeAllTilesDownAlt() }
                    return
                }

                tickThreshold >= activity.tickLimit + 1 -> {
                    activity.patternIndex++
                    activity.setColorFromPattern()
                }
            }

            repeat(6) {
                activity.currentRow = activity.random.nextInt(activity.rowCount)
                activity.currentColumn = activity.random.nextInt(activity.columnCount)
                // All six tiles get the same colour at full opacity; the tiles are random and can
                // repeat.
                withContext(Dispatchers.Main) { activity.tileColorFlash() }
            }

            withContext(Dispatchers.Main) { activity.fadeAllTilesZeroStep() }
        }
    }
}
