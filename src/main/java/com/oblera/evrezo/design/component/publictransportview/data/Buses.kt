/*
 * Bus group: buses title, BusIcon, one Bus per number; equality compares only the numbers.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class Buses(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    R.string.buses,
    BusIcon,
    vehicleNumbers.map { Bus(it) }
)
