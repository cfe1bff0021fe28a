package k2

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.geometry.Rect
import android.graphics.RectF
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** Compose graphics' statics under the obfuscated name the decompiled composables use (R8 merged them): b RectangleShape, m drawOutline in a colour, C an android RectF as a Compose Rect, shadow Modifier.shadow with the default colours. */
object b0_2 {
    @JvmField
    val b: Shape = RectangleShape

    @JvmStatic
    fun m(scope: DrawScope, outline: Outline, color: Color) = scope.drawOutline(outline, color)

    @JvmStatic
    fun C(rect: RectF): Rect = rect.toComposeRect()

    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean): Modifier = modifier.shadow(elevation.dp, shape, clip)
}
