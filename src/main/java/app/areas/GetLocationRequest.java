/*
 * Immutable latitude and longitude pair with value equality and a matching hash, so it can serve
 * as a map or set key.
 */
package app.areas;

public final class GetLocationRequest {
   public final double latitude;
   public final double longitude;

   public GetLocationRequest(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GetLocationRequest)) {
         return false;
      } else {
         GetLocationRequest that = (GetLocationRequest)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, the same way
         // Double.hashCode does, so equal objects always hash alike.
         if (Double.compare(this.latitude, that.latitude) != 0) {
            return false;
         } else {
            return Double.compare(this.longitude, that.longitude) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: (1.0, 2.0) hashes to Double.hashCode(1.0) * 31 + Double.hashCode(2.0), and int
      // overflow wraps silently.
      return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
   }

   @Override
   public final String toString() {
      double lat = this.latitude;
      double lon = this.longitude;
      return "GetLocationRequest(latitude=" + lat + ", longitude=" + lon + ")";
   }
}
