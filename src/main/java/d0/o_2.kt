package d0

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Compose foundation's modifiers under the obfuscated name the decompiled composables call (R8 merged them). */
object o_2 {
    /** Modifier.background(color, shape), the colour packed as the compiled call passes it. */
    @JvmStatic
    fun f(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
