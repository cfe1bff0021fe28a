/*
 * Listens for the asynchronous geocoder lookup and stores the first address returned, as a
 * GeoArea, in the shared reference the caller reads afterwards.
 */
package app.geocode

import android.location.Address
import android.location.Geocoder
import app.location.GeoArea
import kotlin.jvm.internal.Ref

class GeocodeCallback(
    @JvmField val result: Ref.ObjectRef<GeoArea?>,
    host: DelegateHost
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        // An empty list leaves the reference as it was, possibly holding an earlier result.
        if (addresses.isNotEmpty()) {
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
    }
}
