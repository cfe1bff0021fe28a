package transport

import app.geo.Coordinates
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import transport2.TransportStation

/**
 * The public transport stations around an ad's place, as the ad page's map block asks for them (the
 * first commit lacks the class): the stations within [SEARCH_RADIUS] metres, the radius the older
 * ad page searches, through the station gateway, as a Single the block subscribes to.
 */
class TransportStationRepository(private val gateway: TransportStationGateway) {
    fun getStations(coordinates: Coordinates): Single<List<TransportStation>> = Single.fromCallable {
        @Suppress("UNCHECKED_CAST")
        runBlocking { gateway.getTransportStations(coordinates.latitude, coordinates.longitude, SEARCH_RADIUS) } as List<TransportStation>
    }

    private companion object {
        const val SEARCH_RADIUS = 250
    }
}
