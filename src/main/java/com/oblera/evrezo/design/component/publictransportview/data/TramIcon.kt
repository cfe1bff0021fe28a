/*
 * Shared tram icon theme: the tram drawable with white, tram yellow, then black.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object TramIcon : IconCircleTheme(
    R.drawable.baseline_tram_24,
    R.color.white,
    R.color.tram_yellow,
    R.color.black
)
