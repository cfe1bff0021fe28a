/*
 * Mutable holder for the density, layout direction, canvas and size used when drawing, with value
 * equality over all four. equals, hashCode and toString each read every lateinit field, so all
 * three must be assigned before any of them is called, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas as GraphicsCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawParams() {

    lateinit var density: Density

    lateinit var layoutDirection: LayoutDirection

    lateinit var canvas: GraphicsCanvas

    // Size of the drawing environment
    var size: Size = Size(0L)

    override fun equals(other: Any?): Boolean = if (this === other) true else when (other) {
        is DrawParams -> (this.density == other.density &&
                this.layoutDirection == other.layoutDirection &&
                this.canvas == other.canvas &&
                this.size == other.size)
        else -> false
    }

    /**
     * Combines the four field hashes with multiplier 31, in the same order that equals compares
     * them.
     */
    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawParams(" +
                "density=$density, " +
                "layoutDirection=$layoutDirection, " +
                "canvas=$canvas, " +
                "size=$size" +
                ")"
    }
}
