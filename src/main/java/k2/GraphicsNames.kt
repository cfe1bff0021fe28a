package k2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Compose graphics types under the obfuscated names the decompiled Kotlin files use them by.

typealias t0_2 = SolidColor

/** Color's constants: b Black, the fill of the built icons. */
object r_2 {
    val b: Color = Color.Black

    // Inferred from its callers: e is white.
    /** White, packed as the decompiled composables pass colours. */
    @JvmField
    val e: Long = Color.White.value.toLong()
}

typealias r0_2 = androidx.compose.ui.graphics.Shape

typealias k0_2 = androidx.compose.ui.graphics.Outline

/** Shape.createOutline(size, layoutDirection, density) (importers add `import k2.*`). */
fun androidx.compose.ui.graphics.Shape.a(
    size: androidx.compose.ui.geometry.Size,
    layoutDirection: androidx.compose.ui.unit.LayoutDirection,
    density: androidx.compose.ui.unit.Density,
) = createOutline(size, layoutDirection, density)

/** The outline kinds. */
typealias i0_2 = androidx.compose.ui.graphics.Outline.Rectangle
typealias j0_2 = androidx.compose.ui.graphics.Outline.Rounded
typealias h0_2 = androidx.compose.ui.graphics.Outline.Generic

/** Path(): a new empty path. */
object k_2 {
    @JvmStatic
    fun a(): androidx.compose.ui.graphics.Path = androidx.compose.ui.graphics.Path()
}

/** Path's adders with their default direction: b addRect, c addRoundRect, a addPath. */
object h_2 {
    @JvmStatic
    fun a(path: androidx.compose.ui.graphics.Path, other: androidx.compose.ui.graphics.Path) = path.addPath(other)

    @JvmStatic
    fun b(path: androidx.compose.ui.graphics.Path, rect: androidx.compose.ui.geometry.Rect) = path.addRect(rect)

    @JvmStatic
    fun c(path: androidx.compose.ui.graphics.Path, roundRect: androidx.compose.ui.geometry.RoundRect) =
        path.addRoundRect(roundRect)
}

/**
 * GraphicsLayerScope (importers add the members' imports): q translationY, p translationX, h scaleY,
 * m transformOrigin, o the layer's size (packed).
 */
typealias o0_2 = androidx.compose.ui.graphics.GraphicsLayerScope

fun o0_2.q(value: Float) {
    translationY = value
}

fun o0_2.p(value: Float) {
    translationX = value
}

fun o0_2.h(value: Float) {
    scaleY = value
}

fun o0_2.m(origin: androidx.compose.ui.graphics.TransformOrigin) {
    transformOrigin = origin
}

val o0_2.o: Long get() = size.packedValue
