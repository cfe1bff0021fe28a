/*
 * Turns vehicle numbers into a SUBWAY line titled R.string.metros, one TransitStop each, colored
 * info_main twice plus primary_contrast.
 */
package app.transit

import app.transit.TransitVehicle.SUBWAY
import com.oblera.iberica.evrezo.R

data class Metros(val vehicleNumbers: List<String>) : TransitLine(
    R.string.metros,
    SUBWAY,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.info_main,
            R.color.info_main,
            R.color.primary_contrast
        )
    })
)
