/*
 * Shared trolley bus icon theme: its own drawable with white and two trolley-bus-red colours.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.IconCircleTheme

object TrolleyBusIcon : IconCircleTheme(
    R.drawable.trolley_bus_24px,
    R.color.white,
    R.color.trolley_bus_red,
    R.color.trolley_bus_red
)
