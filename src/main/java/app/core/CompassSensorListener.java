/*
 * Turns orientation sensor events into two rotations for a CompassCallback. register picks the
 * rotation-vector sensor when the device has one, otherwise the accelerometer and magnetometer.
 * onSensorChanged derives the azimuth in degrees and negates it, then hands it first to
 * applyQiblaDirection, which adds the bearing to a fixed point and calls setDirectionRotation, and
 * then to setDialRotation. In the two-sensor path the most recent orientations are kept and
 * averaged to steady the reading. lastLocation is never assigned here, so the direction rotation
 * appears only after a caller sets it.
 */
package app.core;

import java.util.ArrayDeque;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import util.Rounding;

public final class CompassSensorListener implements SensorEventListener {
    public CompassCallback listener;
    public LocationCoordinates lastLocation;
    public final Context context;
    public SensorManager sensorManager;
    public boolean useRotationVector;

    /**
     * Sixteen elements selects the 4x4 matrix form, which both getRotationMatrixFromVector and
     * getOrientation accept.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] orientation = new float[3];


    /**
     * These start as zeros, so getRotationMatrix fails, and nothing is reported, until both
     * sensors have delivered a reading.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];

    public final int smoothingWindow = 30;
    /**
     * Holds float[3] orientations (azimuth, pitch, roll in radians), oldest first, capped at
     * smoothingWindow entries.
     */
    public final ArrayDeque orientationHistory = new ArrayDeque(0);

    public CompassSensorListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The rotation-vector path uses each reading as it arrives, without the smoothing history.
        if (this.useRotationVector) {
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values.clone());
            SensorManager.getOrientation(this.rotationMatrix, this.orientation);
            float rollRadians = this.orientation[1];
            float azimuthDegrees = (float) Math.toDegrees(this.orientation[0]);
            // Skips NaN azimuths and ones that compare equal to zero under Rounding.roundFloat, so
            // such a reading leaves both rotations unchanged.
            if (!Float.isNaN(azimuthDegrees) && Rounding.roundFloat(0.0f) != Rounding.roundFloat(azimuthDegrees)) {
                // The dial turns opposite the heading. For example, a heading of 90 degrees
                // rotates the dial by -90.
                float finalAzimuth = -azimuthDegrees;
                applyQiblaDirection(finalAzimuth);
                CompassCallback compassCallback = this.listener;
                if (compassCallback != null) {
                    compassCallback.setDialRotation(finalAzimuth);
                    return;
                }
                return;
            }
            return;
        }

        // Each event refreshes one array, and the other keeps its last reading.
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = event.values.clone();
        } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magnetometerValues = event.values.clone();
        }

        float[] rotationMatrix = new float[9];

        // Returns false when the readings are unusable, for instance while the magnetometer array
        // is still all zeros, and then this event changes nothing.
        if (SensorManager.getRotationMatrix(rotationMatrix, new float[9], this.accelerometerValues, this.magnetometerValues)) {
            float[] currentOrientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, currentOrientation);

            // Keep at most smoothingWindow readings and average them
            if (orientationHistory.size() >= smoothingWindow) {
                orientationHistory.removeFirst();
            }
            orientationHistory.addLast(currentOrientation);

            float[] avg = new float[3];
            // The azimuth wraps at +-180 degrees, so it is averaged as a direction: the mean of
            // 179 and -179 is 180, not 0.
            double sinSum = 0, cosSum = 0;
            for (float[] o : (Iterable<float[]>) orientationHistory) {
                sinSum += Math.sin(o[0]);
                cosSum += Math.cos(o[0]);
                avg[1] += o[1];
                avg[2] += o[2];
            }
            // atan2 returns radians in (-pi, pi]. Pitch and roll get a plain arithmetic mean
            // below.
            avg[0] = (float) Math.atan2(sinSum, cosSum);
            avg[1] /= orientationHistory.size();
            avg[2] /= orientationHistory.size();

            float azimuthDegrees = (float) Math.toDegrees(avg[0]);
            if (!Float.isNaN(azimuthDegrees) && Rounding.roundFloat(0.0f) != Rounding.roundFloat(azimuthDegrees)) {
                float finalAzimuth = -azimuthDegrees;
                applyQiblaDirection(finalAzimuth);
                CompassCallback compassCallback = this.listener;
                if (compassCallback != null) {
                    compassCallback.setDialRotation(finalAzimuth);
                }
            }
        }

    }

    /**
     * azimuth is the already-negated dial rotation, so the result points the arrow at the target
     * relative to the screen.
     */
    public final void applyQiblaDirection(double azimuth) {
        try {
            LocationCoordinates location = this.lastLocation;
            if (location != null) {
                // Initial great-circle bearing from the current location to 21.4225241 N, 39.8261818 E
                double deltaLongitude = Math.toRadians(39.8261818d) - Math.toRadians(location.longitude);
                double latitudeRadians = Math.toRadians(location.latitude);
                double bearing = Math.toDegrees(Math.atan2(Math.sin(deltaLongitude), (Math.cos(latitudeRadians) * Math.tan(Math.toRadians(21.4225241d))) - (Math.sin(latitudeRadians) * Math.cos(deltaLongitude))));
                // Normalises into [0, 360). For example, -30 becomes -30 - floor(-30/360)*360 =
                // 330.
                double correctedBearing = bearing - (Math.floor(bearing / 360.0d) * 360.0d);
                String qiblaAngle = "+" + Rounding.roundDouble(correctedBearing);
                // Float.parseFloat accepts the leading "+". With a dial at -90 and a bearing of
                // 120, the arrow rotates by 30.
                float finalDirectionRotation = ((float) azimuth) + Float.parseFloat(qiblaAngle);
                CompassCallback compassCallback = this.listener;
                if (compassCallback != null) {
                    compassCallback.setDirectionRotation(finalDirectionRotation);
                }
            }
        } catch (Exception e) {
            // Any exception, for example parseFloat rejecting the rounded text, is printed and
            // swallowed. That lets onSensorChanged still update the dial afterward.
            e.printStackTrace();
        }
    }

    /**
     * Hands readings to callback: from the rotation vector where the device has one, else from the
     * accelerometer and magnetometer it has.
     */
    public final void register(CompassCallback callback) {
        // The callback is stored before registering, so the first event already has somewhere to
        // go.
        this.listener = callback;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.useRotationVector = rotationVector != null;
        if (useRotationVector) {
            sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_UI);
            return;
        }
        // Each sensor is registered only if it exists. With either one missing, getRotationMatrix
        // keeps failing and no rotation is reported.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }
}
