package locationapi

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The location screen's place service (its base URL is the setting
 * `ApiEndpoints.messagingUrl`; the backend stand-in's `MessagingCoreEndpoints` answers it): the
 * address at a point ("lat,lng"), and the places whose names match what was typed, in one search
 * session.
 */
interface LocationApiService {
    // Inferred from its callers: the paths below (no file names them).
    @GET("location/geocode")
    fun geocode(@Query("latlng") latLng: String): Single<LocationApiResult>

    @GET("location/autocomplete")
    fun autocomplete(@Query("input") input: String, @Query("sessiontoken") sessionToken: String): Single<PlacePredictions>
}

/** The places a search found, best first. */
class PlacePredictions(val predictions: List<PlacePrediction>?)

/** A place found by name, with where it is. */
class PlacePrediction(val description: String, val lat: Double, val lng: Double)
