/*
 * Turns device shakes into random full-screen colours. The accelerometer listener is registered in
 * initListeners and onResume and removed in onPause. It converts each reading into a g-force and,
 * above the threshold, increments the view model's counter and sets isShaking. The counter
 * observer acts only while isShaking is set: it picks one of eight colour presets and clears the
 * flag, and the color observer then paints the root view. sensorManager is assigned in
 * initListeners, so onPause and onResume depend on that having run first.
 */
package com.torreza.flashlightled.ui.disco_light.shake

import app.core2.ActionHandler
import app.ads6.AdUnits
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads2.ActivityAdCallback
import app.ads2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.ui.clicks.ClickUtils
import com.torreza.flashlightled.R
import com.google.android.material.appbar.AppBarLayout
import databinding.ShakeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.core.AppSettings
import viewmodel.ShakeViewModel
import kotlin.math.sqrt
import kotlin.random.Random
import androidx.viewbinding.ViewBindings
import analytics.AppAnalytics

class ShakeActivity : BaseActivity(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private lateinit var shakeViewModel: ShakeViewModel
    // Minimum g-force that counts as a shake
    private val shakeThreshold = 1.3F
    /**
     * Wall-clock time of the last counted shake; 0 means none yet, so the first shake passes both
     * timing checks.
     */
    private var lastShakeTime: Long = 0
    /**
     * Set only when setFlashPreset gets a number outside 0..7.
     */
    private var unknownPreset = false
    private val random: Random = Random.Default

    /**
     * toolBar must exist for the binding to be built, but it is not kept in ShakeBinding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_shake, null, false)
        val layout = view as RelativeLayout
        var id = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView?
        if (btnBack != null) {
            id = R.id.textShake
            val textShake = ViewBindings.findChildViewById(view, R.id.textShake) as TextView?
            if (textShake != null) {
                id = R.id.toolBar
                if ((ViewBindings.findChildViewById(view, R.id.toolBar) as AppBarLayout?) != null) {
                    return ShakeBinding(layout, layout, btnBack, textShake)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        shakeViewModel = ViewModelProvider(this).get(ShakeViewModel::class.java)
        (binding as ShakeBinding).apply {
            // Clears the prompt text 2 seconds after setup.
            textShake.postDelayed({
                textShake.text = ""
            }, 2000)
        }
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        // LiveData.observe must be called on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            shakeViewModel.counter.observe(this@ShakeActivity, {
                // Acts only while isShaking is set and then clears it, so each raised flag gives
                // at most one colour change.
                if (!shakeViewModel.isShaking) {
                    return@observe
                }
                // nextInt(8) yields 0..7, matching the eight presets.
                setFlashPreset(random.nextInt(8))
                shakeViewModel.isShaking = false
            })
            // The picked colour paints the screen.
            shakeViewModel.color.observe(this@ShakeActivity) { (binding as ShakeBinding).root.setBackgroundColor(it) }
        }
        ClickUtils.setOnClick((binding as ShakeBinding).btnBack,ActionHandler(this, 19))
    }

    override fun handleBackPress() {
        if (AppSettings.isAdsEnabled()){
            AdUnits.interBackPool.show(this,true,true,ActivityAdCallback(this, 7))
        }else{
            super.handleBackPress()
        }
    }

    /**
     * Stops sensor delivery while the screen is in the background; onResume registers the listener
     * again.
     */
    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        AppAnalytics.logScreenView("shake_scr", "ShakeActivity")
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Dividing each axis by standard gravity makes a phone at rest read about 1 g. A
            // reading of (12, 0, 9.81) m/s² gives about 1.58 g, which counts as a shake.
            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()

            if (gForce > shakeThreshold) {
                val now = System.currentTimeMillis()
                // Readings within 50 ms of the last counted shake are dropped, and a gap of more
                // than 3000 ms restarts the count at 0. For example, with the last shake at 1000
                // ms, a reading at 1030 is dropped, while one at 5000 resets the count and then
                // counts 1.
                if (lastShakeTime + 50 > now) return
                if (lastShakeTime + 3000 < now) shakeViewModel.counter.value = 0
                lastShakeTime = now
                // If counter holds null, it stays null.
                shakeViewModel.counter.value = shakeViewModel.counter.value?.plus(1)
                shakeViewModel.isShaking = true
            }
        }
    }

    /**
     * Maps 0..7 to fixed RGB presets and passes them to the view model.
     */
    private fun setFlashPreset(colorNumber: Int) {
        when (colorNumber) {
            0 -> shakeViewModel.setColor(255, 0, 0)
            1 -> shakeViewModel.setColor(255, 0, 128)
            2 -> shakeViewModel.setColor(255, 0, 222)
            3 -> shakeViewModel.setColor(0, 180, 255)
            4 -> shakeViewModel.setColor(0, 255, 255)
            5 -> shakeViewModel.setColor(0, 255, 0)
            6 -> shakeViewModel.setColor(255, 255, 0)
            7 -> shakeViewModel.setColor(255, 128, 0)
            else -> unknownPreset = true
        }
    }


}
