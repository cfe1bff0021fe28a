package k2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Compose graphics types under the obfuscated names the decompiled Kotlin files use them by.

typealias t0_2 = SolidColor

/** Color's constants: b Black, the fill of the built icons. */
object r_2 {
    val b: Color = Color.Black
}

typealias r0_2 = androidx.compose.ui.graphics.Shape

typealias k0_2 = androidx.compose.ui.graphics.Outline

/** Shape.createOutline(size, layoutDirection, density) (importers add `import k2.*`). */
fun androidx.compose.ui.graphics.Shape.a(
    size: androidx.compose.ui.geometry.Size,
    layoutDirection: androidx.compose.ui.unit.LayoutDirection,
    density: androidx.compose.ui.unit.Density,
) = createOutline(size, layoutDirection, density)
