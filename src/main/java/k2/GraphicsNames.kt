package k2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Compose graphics types under the obfuscated names the decompiled Kotlin files use them by.

typealias t0_2 = SolidColor

/** Color's constants: b Black, the fill of the built icons. */
object r_2 {
    val b: Color = Color.Black
}
