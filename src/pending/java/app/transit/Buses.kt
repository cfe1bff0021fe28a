package app.transit

import app.transit.TransitType.BUS
import com.oblera.iberica.evrezo.R

/**
 * One stop per vehicle number, in list order; an empty list gives a line with no stops.
 */
data class Buses(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.buses,
    type = BUS,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.accent_secondary,
            colorFrameId = R.color.accent_secondary,
            colorTextId = R.color.primary_contrast
        )
    }
)
