package app.image3

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import p1.h_2

/**
 * Holds the alpha, brightness and saturation animations of an image.
 */
class ImageAdjustments(
    val alpha: State<Float>,
    val brightness: State<Float>,
    val saturation: State<Float>,
) {
    /**
     * Starts as false until set otherwise.
     */
    val enabled: MutableState<Boolean> = h_2.z(false)
}
