/*
 * Shared bus icon theme: the bus drawable with white and two bus-blue colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object BusIcon : IconCircleTheme(
    R.drawable.baseline_directions_bus_24,
    R.color.white,
    R.color.bus_blue,
    R.color.bus_blue
)
