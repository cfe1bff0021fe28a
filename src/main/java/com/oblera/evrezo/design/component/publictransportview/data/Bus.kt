package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

/**
 * One bus number, in BusIcon's blue with white, as its siblings.
 */
class Bus(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.bus_blue, R.color.white, R.color.white
)
