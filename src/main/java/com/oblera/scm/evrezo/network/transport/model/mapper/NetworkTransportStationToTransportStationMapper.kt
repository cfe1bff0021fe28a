/*
 * Converts a network transport station to a TransportStation, keeping the number and picking the
 * first enum value whose value string exactly equals the type, else UNKNOWN.
 */
package com.oblera.scm.evrezo.network.transport.model.mapper

import com.oblera.scm.evrezo.network.transport.model.NetworkTransportStation
import transport2.TransportStation
import transport2.TransportStationType

class NetworkTransportStationToTransportStationMapper {

    fun map(networkModel: NetworkTransportStation) = TransportStation(
        type = TransportStationType.values().find { it.value == networkModel.type }
            ?: TransportStationType.UNKNOWN,
        number = networkModel.number
    )
}
