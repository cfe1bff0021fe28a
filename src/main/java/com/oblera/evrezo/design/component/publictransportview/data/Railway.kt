/*
 * Railway circle: the given number with light-railway teal and two white colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

class Railway(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.light_railway_teal, R.color.white, R.color.white
)
