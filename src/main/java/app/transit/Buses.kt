/*
 * Turns vehicle numbers into a BUS line titled R.string.buses, one TransitStop each, colored
 * accent_secondary twice plus primary_contrast.
 */
package app.transit

import app.transit.TransitVehicle.BUS
import com.oblera.iberica.evrezo.R

data class Buses(val vehicleNumbers: List<String>) : TransitLine(
    R.string.buses,
    BUS,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.accent_secondary,
            R.color.accent_secondary,
            R.color.primary_contrast
        )
    })
)
