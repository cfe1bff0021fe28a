/*
 * Checks that PublicTransportFactory.transform turns station responses into one group per known
 * vehicle type.
 */
package com.oblera.scm.evrezo.features.publictransport

import com.oblera.evrezo.design.component.publictransportview.data.Buses
import com.oblera.evrezo.design.component.publictransportview.data.Trams
import com.oblera.scm.evrezo.model.PublicTransportResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ad page's transport panel shows the stations near the ad as the factory groups them. */
class PublicTransportFactoryTest {

    @Test
    fun stationsGroupByTypeInFirstSeenOrderAndUnknownTypesDrop() {
        val stations = listOf(
            PublicTransportResponseModel("bus", "7"),
            PublicTransportResponseModel("tram", "4"),
            PublicTransportResponseModel("ferry", "1"),
            PublicTransportResponseModel("bus", "9"),
        )
        // Bus 7, tram 4, ferry 1 and bus 9 give Buses [7, 9] and then Trams [4]. Buses come first
        // because a bus was seen first, and the ferry falls into no group.
        assertEquals(listOf(Buses(listOf("7", "9")), Trams(listOf("4"))), PublicTransportFactory().transform(stations))
    }
}
