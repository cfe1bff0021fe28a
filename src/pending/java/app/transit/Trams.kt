package app.transit

import app.transit.TransitType.TRAM
import com.oblera.iberica.evrezo.R

/**
 * One stop per vehicle number, in list order; background and frame share one color.
 */
data class Trams(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.trams,
    type = TRAM,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.warning_main,
            colorFrameId = R.color.warning_main,
            colorTextId = R.color.primary_contrast
        )
    }
)
