/*
 * Immutable latitude and longitude in degrees, since the compass bearing code converts them with
 * toRadians, with value-based equality and hashing.
 */
package app.core;

public final class LocationCoordinates {
    public final double latitude;
    public final double longitude;

    public LocationCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationCoordinates)) {
            return false;
        }
        LocationCoordinates locationCoordinates = (LocationCoordinates) obj;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals
        // consistent with hashCode.
        return Double.compare(this.latitude, locationCoordinates.latitude) == 0 && Double.compare(this.longitude, locationCoordinates.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(latitude) + hash(longitude), so swapped coordinates usually hash
        // differently.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "LocationCoordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
