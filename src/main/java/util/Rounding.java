/*
 * Both methods scale by 100, round half up and scale back, so 3.14159 gives 3.14. Because
 * Math.round(float) returns an int, float inputs beyond about 21 million clamp.
 */
package util;

/**
 * Rounds compass readings to two decimals (CompassSensorListener).
 */
public abstract class Rounding {
    public static float roundFloat(float value) {
        return Math.round(value * 100.0f) / 100.0f;
    }

    public static double roundDouble(double value) {
        return Math.round(value * 100.0d) / 100.0d;
    }
}
