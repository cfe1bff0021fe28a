/*
 * Turns vehicle numbers into a NIGHT_BUS line titled R.string.night_buses, one TransitStop each,
 * colored black twice plus the night-bus text color.
 */
package app.transit

import app.transit.TransitVehicle.NIGHT_BUS
import com.oblera.iberica.evrezo.R

data class NightBuses(val vehicleNumbers: List<String>) : TransitLine(
    R.string.night_buses,
    NIGHT_BUS,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.black,
            R.color.black,
            R.color.text_public_transport_night_bus
        )
    })
)
