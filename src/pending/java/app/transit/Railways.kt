package app.transit

import app.transit.TransitType.TRAIN
import com.oblera.iberica.evrezo.R

/**
 * One stop per vehicle number, in list order; an empty list yields no stops.
 */
data class Railways(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.railways,
    type = TRAIN,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.success_main,
            colorFrameId = R.color.success_main,
            colorTextId = R.color.primary_contrast
        )
    }
)
