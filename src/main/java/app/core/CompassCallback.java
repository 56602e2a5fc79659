/*
 * Receives the dial and target-direction rotations, in degrees, from the compass listener.
 */
package app.core;

public interface CompassCallback {
    void setDialRotation(float rotation);

    void setDirectionRotation(float rotation);
}
