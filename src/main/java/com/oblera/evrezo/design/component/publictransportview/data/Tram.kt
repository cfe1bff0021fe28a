/*
 * Tram circle: the given number with tram yellow, then white, then black colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

class Tram(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.tram_yellow, R.color.white, R.color.black
)
