/*
 * Turns vehicle numbers into a TRAIN line titled R.string.railways, one TransitStop each, colored
 * success_main twice plus primary_contrast.
 */
package app.transit

import app.transit.TransitVehicle.TRAIN
import com.oblera.iberica.evrezo.R

data class Railways(val vehicleNumbers: List<String>) : TransitLine(
    R.string.railways,
    TRAIN,
    ArrayList(vehicleNumbers.map {
        TransitStop(
            it,
            R.color.success_main,
            R.color.success_main,
            R.color.primary_contrast
        )
    })
)
