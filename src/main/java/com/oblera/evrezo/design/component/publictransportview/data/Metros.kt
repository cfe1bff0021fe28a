/*
 * Metro group: metros title, MetroIcon, and one Metro per vehicle number, in order.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R

data class Metros(private val vehicleNumbers: List<String>) : PublicTransportGroup(
    R.string.metros,
    MetroIcon,
    vehicleNumbers.map { Metro(it) }
)
