/*
 * Shows a compass made of a rotating dial image, a needle image and degree and direction texts,
 * all fed by a CompassSensorListener that calls back through CompassCallback. init reads styled
 * attributes (initial degree, latitude, longitude and drawables) and inflates the layout. It then
 * registers the listener for the rotation-vector sensor or, when useRotationVector is false, for
 * the accelerometer and magnetometer. setDialRotation turns the dial and rewrites the texts, and
 * setDirectionRotation turns the needle. onDetachedFromWindow repeats the sensor choice so that it
 * unregisters the same sensors.
 */
package com.torreza.flashlightled.ui.compass

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torreza.flashlightled.R
import app.config.AttrIds
import app.core.CompassCallback
import app.core.CompassSensorListener
import app.core.LocationCoordinates
import direction.CompassDirection
import kotlin.math.max
import listeners.DegreeListener
import utils.CoroutineUtils

class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), CompassCallback {

  fun getLocation():Location = currentLocation


  /**
   * Copies the coordinates to the sensor listener as lastLocation, then calls resetViews, which
   * sets the needle rotation to 0 until the next setDirectionRotation callback.
   */
  fun setLocation(newLocation:Location) {
    currentLocation = newLocation
    compassSensor?.lastLocation = LocationCoordinates(currentLocation.latitude, currentLocation.longitude)


    resetViews()
  }


  /**
   * Setting this only calls resetViews. setDialRotation reads the value, but only in its fallback
   * branch.
   */
  var degree: Float = 0F
    set(value) {
      field = value

      resetViews()
    }

  var degreeListener: DegreeListener?
    get() = null
    set(value) {}

  private var currentLocation = Location("current location")

  private var northOffset = 68
  private var dialDrawable: Drawable? = null
  private var needleDrawable: Drawable? = null

  private lateinit var imageNeedle: ImageView
  private lateinit var imageDial: ImageView
  private var coordinateText: TextView? = null
  private var directionText: TextView? = null
  private var compassSensor: CompassSensorListener? = null


  init {

    val attributes = context.obtainStyledAttributes(
        attrs,
        AttrIds.themeAttrs, 0, 0
    )
    // These indexes are positions in AttrIds.themeAttrs, so reordering that array changes which
    // value each read gets.
    val degree = attributes.getFloat(2, 0f)
    val lat = attributes.getFloat(0, 0f)
    val lng = attributes.getFloat(1, 0f)

    northOffset = attributes.getInteger(6, northOffset)
    attributes.getBoolean(4, false)

    // A drawable supplied in XML gets this view as its callback. Otherwise a default resource is
    // loaded.
    if (attributes.hasValue(3)) {
      dialDrawable = attributes.getDrawable(3)
      dialDrawable?.callback = this
    } else {
      dialDrawable = resources.getDrawable(R.drawable.compass_rotate)
    }
    if (attributes.hasValue(5)) {
      needleDrawable = attributes.getDrawable(5)
      needleDrawable?.callback = this
    } else {
      needleDrawable = resources.getDrawable(R.drawable.compass_base)
    }


    // recycle must come after the last read from attributes, because the TypedArray must not be
    // used afterwards.
    attributes.recycle()

    // Inflating with this view as root attaches the layout here, so the findViewById calls below
    // search its children.
    val root = inflate(context, R.layout.compass_view, this)

    imageNeedle = root.findViewById(R.id.base_compass)
    imageDial = root.findViewById(R.id.img_compass_rotate)
    coordinateText = root.findViewById(R.id.txtCoordinate)
    directionText = root.findViewById(R.id.txtDirection)




    compassSensor = CompassSensorListener(context)


    imageNeedle.rotation = 0f
    imageNeedle.refreshDrawableState()


    compassSensor?.let {
      // useRotationVector decides which sensors get registered. onDetachedFromWindow makes the
      // same choice so that it unregisters the matching ones.
      it.useRotationVector =
          it.sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
      it.listener = this
      val manager = it.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
      it.sensorManager = manager
      if (it.useRotationVector) {
        manager.registerListener(
            it, manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI)
      } else {
        // without a rotation vector sensor, listen to accelerometer and magnetic field instead
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = it.sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Each fallback sensor is registered only if the device has it, so a device with just one
        // of them still gets that sensor's events.
        if (accelerometer != null) {
          it.sensorManager?.registerListener(it, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
        if (magnetometer != null) {
          it.sensorManager?.registerListener(it, magnetometer, SensorManager.SENSOR_DELAY_UI)
        }
      }
    }

    // Both values must be nonzero. If either is 0, as for a point on the equator, neither is
    // applied and the Location keeps its defaults.
    if (lat != 0f && lng != 0f) {
      currentLocation.apply {
        latitude = lat.toDouble()
        longitude = lng.toDouble()
        compassSensor?.lastLocation = LocationCoordinates(latitude, longitude)
      }
    }

    // Assigning through this calls the degree setter, and resetViews then applies the chosen
    // drawables to the two images.
    this.degree = degree


  }

  /**
   * Applies dialDrawable and needleDrawable to their images and sets the needle rotation to 0. The
   * dial rotation is left unchanged.
   */
  private fun resetViews() {
    val newDegree = 0f
    Log.e("newDegree", newDegree.toString())

    imageNeedle.rotation = newDegree
    dialDrawable?.let {
      imageDial.setImageDrawable(dialDrawable)
    }
    needleDrawable?.let {
      imageNeedle.setImageDrawable(needleDrawable)
    }
  }

  /**
   * Recomputes useRotationVector and the sensor manager, then unregisters the same sensors that
   * init registered under that choice.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Log.e("@@@XXX", "onDetachedFromWindow")
    compassSensor?.let {
      it.useRotationVector =
          it.sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
      val manager = it.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
      it.sensorManager = manager
      if (it.useRotationVector) {
        val rotationSensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        it.sensorManager?.unregisterListener(it, rotationSensor)
      } else {
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = it.sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accelerometer != null) {
          it.sensorManager?.unregisterListener(it, accelerometer)
        }
        if (magnetometer != null) {
          it.sensorManager?.unregisterListener(it, magnetometer)
        }
      }
    }
  }

  override fun onViewRemoved(child: View) {
    super.onViewRemoved(child)
    Log.e("@@@XXX", "onViewRemoved")
  }


  /**
   * Called through CompassCallback with the dial angle in degrees. textRotation maps it to a
   * heading: -30 gives 30, 90 gives 270, 0 gives 360, and any value above 360 clamps to 0.
   */
  override fun setDialRotation(rotation: Float) {


    try {

      imageDial.rotation = rotation

      val textRotation = if (rotation < 0)
        -rotation
      else
        max(0f, 360f - rotation)

      coordinateText?.let {
        it.text="${CoroutineUtils.fixNum(textRotation)}\u00B0"
      }

      directionText?.let {
        it.text=CompassDirection.fromDegrees(textRotation)

      }
    } catch (e: Exception) {

      // If updating the views throws, the texts are rebuilt from the degree property with the same
      // mapping instead of from the callback's angle.
      val textRotation = if (degree < 0)
        -degree
      else
        max(0f, 360f - degree)

      coordinateText?.let {
        it.text="${CoroutineUtils.fixNum(textRotation)}\u00B0"
      }

      directionText?.let {
        it.text=CompassDirection.fromDegrees(textRotation)
      }
    }


  }

  /**
   * The needle angle comes straight from the callback, and resetViews puts it back to 0.
   */
  override fun setDirectionRotation(rotation: Float) {

    imageNeedle.rotation = rotation


  }
}
