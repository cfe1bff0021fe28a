/*
 * Tram group: trams title, TramIcon, one Tram per number, in order.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class Trams(
    private val vehicleNumbers: List<String>
) : PublicTransportGroup(
    R.string.trams,
    TramIcon,
    vehicleNumbers.map { Tram(it) }
)
