/*
 * Immutable latitude and longitude pair with value equality, a matching hash and a readable string
 * form.
 */
package app.geo;

/**
 * Map coordinates.
 */
public final class Coordinates {
    public final double latitude;
    public final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coordinates)) {
            return false;
        }
        Coordinates that = (Coordinates) other;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode, so equal objects always hash alike.
        if (Double.compare(this.latitude, that.latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the latitude hash plus the longitude hash; Coordinates(0.0, 0.0) hashes
        // to 0.
        int hash = Double.hashCode(this.latitude) * 31;
        return hash + Double.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        String latitudeStr = String.valueOf(this.latitude);
        String longitudeStr = String.valueOf(this.longitude);
        // For example, Coordinates(1.5, 2.0) prints as "Coordinates(latitude=1.5, longitude=2.0)".
        return "Coordinates(latitude=" + latitudeStr + ", longitude=" + longitudeStr + ")";
    }
}
