package locationapi

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import java.util.Locale

/**
 * The location screen's API, over its place service; [mapper] turns
 * the service's answer into the address of the point.
 */
internal class LocationApi(
    private val service: LocationApiService,
    private val mapper: (LocationApiResult) -> LocationAddressDTO,
) {
    fun getAddress(latLng: LatLng): Single<LocationAddressDTO> =
        service.geocode(String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude)).map(mapper)

    fun search(input: String, sessionToken: String): Single<List<PlacePrediction>> =
        service.autocomplete(input, sessionToken).map { it.predictions.orEmpty() }

    companion object {
        /** The first result; an answer without one fails with its error message. */
        @JvmStatic
        fun firstAddress(result: LocationApiResult): LocationAddressDTO {
            val item = result.results?.firstOrNull() ?: throw IllegalStateException(result.errorMessage ?: "no address")
            return LocationAddressDTO(item.formattedAddress, item.locationApiResultAddressComponentItem.orEmpty())
        }
    }
}
