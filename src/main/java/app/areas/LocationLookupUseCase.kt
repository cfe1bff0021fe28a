/*
 * Reads the request's latitude and longitude and runs reverseGeocodeCoroutine with the location
 * source; non-null data comes back as LocationSuccess, otherwise DefaultFlowStep.INSTANCE.
 */
package app.areas

import app.geocode.DelegateHost as ReverseGeocodeCoroutine
import app.geocode.reverseGeocodeCoroutine
import app.areas.GetLocationRequest as LocationRequest2
import usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationLookupUseCase(
    val locationSource: ReverseGeocodeCoroutine
) : UseCase<LocationRequest2, LocationResponse>() {

    override suspend fun execute(request: LocationRequest2): LocationResponse {
        val latitude = request.latitude
        val longitude = request.longitude

        // The caller suspends while reverseGeocodeCoroutine runs on Dispatchers.IO, then resumes
        // with its value.
        val data = withContext(Dispatchers.IO, reverseGeocodeCoroutine(locationSource, latitude, longitude))

        return if (data != null) {
            LocationSuccess(data)
        } else {
            DefaultFlowStep.INSTANCE
        }
    }
}
