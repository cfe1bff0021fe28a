/*
 * Railway group: railways title, RailwayIcon, one Railway per vehicle number, order preserved.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class Railways(
    private val vehicleNumbers: List<String>
) : PublicTransportGroup(
    R.string.railways,
    RailwayIcon,
    vehicleNumbers.map { Railway(it) }
)
