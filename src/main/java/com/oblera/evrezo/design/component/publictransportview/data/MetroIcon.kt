/*
 * Shared metro icon theme: the subway drawable with white and two metro-blue colour resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object MetroIcon : IconCircleTheme(
    R.drawable.baseline_directions_subway_24,
    R.color.white,
    R.color.metro_blue,
    R.color.metro_blue
)
