// Compose's Color under the made-up names the decompiled composables use (app/attachment/
// ComposeContentLambda), packed values as Long; importers add `import app.graphics2.*`.
package app.graphics2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance

typealias ColorValue = Color

/** Color.Unspecified, packed. */
val Color.Companion.unspecified: Long get() = Unspecified.value.toLong()

/** The packed colour [color] with its alpha set to [alpha]. */
fun Color.Companion.copyWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

object GraphicsUtils {
    val rectangleShape: Shape = RectangleShape

    /** The relative luminance of a colour's value. */
    fun luminance(value: ULong): Float = Color(value).luminance()
}
