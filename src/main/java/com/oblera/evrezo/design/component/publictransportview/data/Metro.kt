/*
 * Metro line circle: the given number with metro blue and two white colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

class Metro(vehicleNumber: String) : TextCircleTheme(
    vehicleNumber, R.color.metro_blue, R.color.white, R.color.white
)
