package app.image3

import app.animation.j1_2
import androidx.compose.runtime.MutableState
import p1.h_2

/**
 * Holds the alpha, brightness and saturation animations of an image.
 */
class ImageAdjustments(
    val alpha: j1_2,
    val brightness: j1_2,
    val saturation: j1_2,
) {
    /**
     * Starts as false until set otherwise.
     */
    val enabled: MutableState<Boolean> = h_2.z(false)
}
