package app.transit

import app.transit.TransitType.NIGHT_BUS
import com.oblera.iberica.evrezo.R

/**
 * Night stops use black fill and frame with a dedicated text color for contrast.
 */
data class NightBuses(override val vehicleNumbers: List<String>) : TransitLine(
    name = R.string.night_buses,
    type = NIGHT_BUS,
    stops = vehicleNumbers.map {
        TransitStop(
            vehicleNumber = it,
            colorBackgroundId = R.color.black,
            colorFrameId = R.color.black,
            colorTextId = R.color.text_public_transport_night_bus
        )
    }
)
