/*
 * Night bus group: night buses title, NightBusIcon, one NightBus per number, order preserved.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class NightBuses(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    R.string.night_buses,
    NightBusIcon,
    vehicleNumbers.map { NightBus(it) }
)
