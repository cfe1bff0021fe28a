package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Compose graphics' rectangle shape and layer modifier under the made-up name the decompiled
 * composables use (app/attachment/ComposeScreenLambda); the mask marks the arguments left at their
 * default (a null shape keeps the rectangle).
 */
object GraphicsModifiers {
    @JvmField val RECTANGLE_SHAPE: Shape = RectangleShape

    @JvmStatic fun graphicsLayer(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        shadowElevation: Float, shape: Shape?, mask: Int,
    ): Modifier = modifier.graphicsLayer(scaleX, scaleY, alpha, translationX, translationY, shadowElevation, shape = shape ?: RectangleShape)

    /** The content clipped to its bounds (a rectangle layer; app.interop.MiscHelpers' quoted text). */
    @JvmStatic fun decorate(modifier: Modifier): Modifier = modifier.clipToBounds()
}
