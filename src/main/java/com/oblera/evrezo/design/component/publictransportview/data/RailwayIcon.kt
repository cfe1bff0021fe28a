/*
 * Shared railway icon theme: the subway drawable with white and two light-railway-teal colour
 * resources.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object RailwayIcon : IconCircleTheme(
    R.drawable.baseline_directions_subway_24,
    R.color.white,
    R.color.light_railway_teal,
    R.color.light_railway_teal
)
