package app.transit

import app.transit.TransitType.TROLLEY
import com.oblera.iberica.evrezo.R

/**
 * One stop per vehicle number, in list order; an empty list yields no stops.
 */
data class TrolleyBuses(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.trolley_buses,
    type = TROLLEY,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.error_main,
            colorFrameId = R.color.error_main,
            colorTextId = R.color.primary_contrast
        )
    }
)
