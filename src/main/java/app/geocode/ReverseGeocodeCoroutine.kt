/*
 * Builds a suspend block that reverse-geocodes one coordinate pair with the host's Geocoder and
 * returns the first matching area, or null; both lookups write into one shared reference.
 */
package app.geocode

import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.CoroutineScope as WorkScope
import app.location.GeoArea
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Looks up the address at the given coordinates with the host's geocoder.
 * From API 33 the listener-based lookup is started as well, then the blocking lookup fills the result.
 */
fun reverseGeocodeCoroutine(
    host: DelegateHost,
    latitude: Double,
    longitude: Double
): suspend WorkScope.() -> GeoArea? = {
    val result = Ref.ObjectRef<GeoArea?>()
    try {
        val sdkInt = Build.VERSION.SDK_INT
        // The listener's callback may arrive after the blocking lookup and overwrite the
        // reference, but the block returns whatever is set when it finishes.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            (host.delegate as Geocoder).getFromLocation(
                latitude,
                longitude,
                1,
                GeocodeCallback(result, host)
            )
        }
        @Suppress("DEPRECATION")
        val addresses: List<Address>? = (host.delegate as Geocoder).getFromLocation(latitude, longitude, 1)
        // A null or empty result leaves any earlier value in place.
        if (addresses != null && addresses.isNotEmpty()) {
            val address = addresses[0]
            result.element = GeoArea(
                city = address.locality,
                district = address.subAdminArea,
                area = address.adminArea,
                country = address.countryName,
                zipcode = address.postalCode,
                address = address.getAddressLine(0)
            )
        }
    } catch (e: IOException) {
        // Failures are only printed, so a failed lookup returns null or whatever the listener
        // stored.
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    result.element
}
