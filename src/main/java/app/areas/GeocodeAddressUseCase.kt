/*
 * Builds one search string from a request's address parts and asks the platform Geocoder for at
 * most one match. It returns Located with that match's latitude and longitude, or the shared
 * Failure instance when the list is null or empty. Exceptions are not turned into Failure; they
 * reach the caller.
 */
package app.areas

import android.location.Geocoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.geo.Coordinates
import app.geocode.DelegateHost
import app.suburbs.Failure
import app.suburbs.Located
import usecase.UseCase
import model.request.GetCoordinatesRequest

class GeocodeAddressUseCase(
    val geocoderSource: DelegateHost
) : UseCase<GetCoordinatesRequest, Any>() {

    override suspend fun execute(request: GetCoordinatesRequest): Any {
        // The region name always comes first and each non-null part follows after a space, e.g.
        // region "North", zipcode "1000", no city and street "Main St" give "North 1000 Main St".
        val builder = StringBuilder(request.regionName)
        request.zipcode?.apply { builder.append(" " + this) }
        request.city?.apply { builder.append(" " + this) }
        request.street?.apply { builder.append(" " + this) }

        val address = builder.toString()
        val coordinates: Coordinates?
        try {
            val fromLocationName = (geocoderSource.delegate as Geocoder).getFromLocationName(address, 1)
            coordinates = if (fromLocationName != null) {
                val result = fromLocationName.firstOrNull()
                if (result != null) {
                    Coordinates(result.latitude, result.longitude)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Writes the failed lookup to the crash report log, then rethrows
            val message = "Unable to load location: " + address
            FirebaseCrashlytics.getInstance().log(message)
            throw e
        }

        return if (coordinates != null) {
            Located(coordinates)
        } else {
            Failure.instance
        }
    }
}
