package com.oblera.scm.evrezo.features.publictransport

import com.oblera.evrezo.design.component.publictransportview.data.Buses
import com.oblera.evrezo.design.component.publictransportview.data.Metros
import com.oblera.evrezo.design.component.publictransportview.data.NightBuses
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup
import com.oblera.evrezo.design.component.publictransportview.data.Railways
import com.oblera.evrezo.design.component.publictransportview.data.Trams
import com.oblera.evrezo.design.component.publictransportview.data.TrolleyBuses
import com.oblera.scm.evrezo.model.PublicTransportResponseModel
import javax.inject.Inject

class PublicTransportFactory @Inject constructor() {

    /**
     * Groups stations by type and keeps each type's numbers in response order. Groups follow the
     * order in which each type first appears. For example, bus 7, tram 4, bus 9 gives Buses of 7
     * and 9, then Trams of 4.
     */
    fun transform(responseModel: List<PublicTransportResponseModel>): List<PublicTransportGroup> {
        val groupedStations = responseModel.asSequence()
            .groupBy { it.type }
            .map { Pair(it.key, it.value.map { value -> value.number }) }

        return mutableListOf<PublicTransportGroup>().apply {
            groupedStations.forEach { stations ->
                when (stations.first) {
                    METRO_KEY -> Metros(stations.second)
                    RAILWAY_KEY -> Railways(stations.second)
                    TROLLEY_BUS_KEY -> TrolleyBuses(stations.second)
                    BUS_KEY -> Buses(stations.second)
                    TRAM_KEY -> Trams(stations.second)
                    NIGHT_BUS_KEY -> NightBuses(stations.second)
                    else -> null
                }?.let {
                    add(it)
                }
            }
        }.toList()
    }

    companion object {
        /**
         * Type strings as they arrive in the response; a station whose type is not listed here is
         * left out.
         */
        private const val METRO_KEY = "subway"
        private const val RAILWAY_KEY = "light_rail"
        private const val TROLLEY_BUS_KEY = "trolleybus"
        private const val BUS_KEY = "bus"
        private const val TRAM_KEY = "tram"
        private const val NIGHT_BUS_KEY = "night_bus"
    }
}
