package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

/**
 * Missing from the first commit: each number maps to one Bus circle in input order, under BusIcon.
 */
data class Buses(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    R.string.buses,
    BusIcon,
    vehicleNumbers.map { Bus(it) }
)
