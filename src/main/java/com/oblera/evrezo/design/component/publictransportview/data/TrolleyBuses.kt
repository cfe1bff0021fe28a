package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

/**
 * Missing from the first commit: each number maps to one TrolleyBus circle in input order, under
 * TrolleyBusIcon.
 */
data class TrolleyBuses(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    R.string.trolley_buses,
    TrolleyBusIcon,
    vehicleNumbers.map { TrolleyBus(it) }
)
