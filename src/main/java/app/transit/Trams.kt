/*
 * Turns vehicle numbers into a TRAM line titled R.string.trams, one TransitStop each, colored
 * warning_main twice plus primary_contrast.
 */
package app.transit

import app.transit.TransitVehicle.TRAM
import com.oblera.iberica.evrezo.R

data class Trams(val vehicleNumbers: List<String>) : TransitLine(
    R.string.trams,
    TRAM,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.warning_main,
            R.color.warning_main,
            R.color.primary_contrast
        )
    })
)
