/*
 * Shared night bus icon theme: the ordinary bus drawable, with white and two night-bus-black
 * colours.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object NightBusIcon : IconCircleTheme(
    R.drawable.baseline_directions_bus_24,
    R.color.white,
    R.color.night_bus_black,
    R.color.night_bus_black
)
