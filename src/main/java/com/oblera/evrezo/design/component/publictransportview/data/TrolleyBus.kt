/*
 * Trolley bus circle: the given number with trolley-bus red and two white colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

class TrolleyBus(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.trolley_bus_red, R.color.white, R.color.white
)
