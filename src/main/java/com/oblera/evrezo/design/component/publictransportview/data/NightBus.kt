/*
 * Night bus circle: the given number with night-bus black and two white colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

class NightBus(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.night_bus_black, R.color.white, R.color.white
)
