package k2

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** Compose graphics' statics under the obfuscated name the decompiled composables use (R8 merged them): shadow Modifier.shadow with the default colours. */
object b0_2 {
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean): Modifier = modifier.shadow(elevation.dp, shape, clip)
}
