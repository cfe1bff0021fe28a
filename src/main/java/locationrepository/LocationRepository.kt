package locationrepository

import android.util.LruCache
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import locationapi.LocationApi
import locationapi.PlacePrediction

/**
 * The location screen's repository: the addresses of points, the
 * last [cacheSize] of them kept so that coming back to a point asks the API once; place searches
 * go to the API.
 */
internal class LocationRepository(cacheSize: Int, private val locationApi: LocationApi) {
    private val addresses = LruCache<LatLng, LocationAddressDTO>(cacheSize)

    fun getAddress(latLng: LatLng): Single<LocationAddressDTO> =
        addresses.get(latLng)?.let { Single.just(it) }
            ?: locationApi.getAddress(latLng).doOnSuccess { addresses.put(latLng, it) }

    fun search(input: String, sessionToken: String): Single<List<PlacePrediction>> = locationApi.search(input, sessionToken)
}
