/*
 * Turns vehicle number strings into a trolley-bus transport group with one TrolleyBus item per
 * number.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class TrolleyBuses(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    titleId = R.string.trolley_buses,
    icon = TrolleyBusIcon,
    items = vehicleNumbers.map { TrolleyBus(it) }
)
