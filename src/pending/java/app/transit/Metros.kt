package app.transit

import app.transit.TransitType.SUBWAY
import com.oblera.iberica.evrezo.R

/**
 * One stop per vehicle number, in list order; background and frame share one color.
 */
data class Metros(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.metros,
    type = SUBWAY,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.info_main,
            colorFrameId = R.color.info_main,
            colorTextId = R.color.primary_contrast
        )
    }
)
