// material's (M2) Surface with plain-typed parameters, for v0_2 (Java) to call with the caller's composer.
@file:JvmName("SurfaceCalls")

package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Surface: bits 0-5 of mask (modifier, shape, color, contentColor, border, elevation) take their defaults. */
@Composable
fun surface(
    modifier: Modifier?, shape: Shape?, color: Long, border: BorderStroke?, elevation: Float,
    content: @Composable () -> Unit, mask: Int,
) {
    val surfaceColor = if (mask and 4 == 0) Color(color.toULong()) else MaterialTheme.colors.surface
    Surface(
        modifier = if (mask and 1 == 0 && modifier != null) modifier else Modifier,
        shape = if (mask and 2 == 0 && shape != null) shape else RectangleShape,
        color = surfaceColor,
        contentColor = contentColorFor(surfaceColor),
        border = if (mask and 16 == 0) border else null,
        elevation = if (mask and 32 == 0) elevation.dp else 0.dp,
        content = content,
    )
}
