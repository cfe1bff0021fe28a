package k2

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose graphics' statics under the obfuscated name the decompiled composables use (R8 merged them): b RectangleShape. */
object b0_2 {
    @JvmField
    val b: Shape = RectangleShape
}
