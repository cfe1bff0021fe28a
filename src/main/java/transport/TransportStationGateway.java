/*
 * Declares one suspending lookup that takes latitude, longitude and an integer radius and delivers
 * its result through the continuation.
 */
package transport;

import kotlin.coroutines.Continuation;

public interface TransportStationGateway {
    Object getTransportStations(double latitude, double longitude, int radius, Continuation continuation);
}
