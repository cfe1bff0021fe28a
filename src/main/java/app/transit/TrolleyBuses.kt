/*
 * Turns vehicle numbers into a TROLLEY line titled R.string.trolley_buses, one TransitStop each,
 * colored error_main twice plus primary_contrast.
 */
package app.transit

import app.transit.TransitVehicle.TROLLEY
import com.oblera.iberica.evrezo.R

data class TrolleyBuses(val vehicleNumbers: List<String>) : TransitLine(
    R.string.trolley_buses,
    TROLLEY,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.error_main,
            R.color.error_main,
            R.color.primary_contrast
        )
    })
)
