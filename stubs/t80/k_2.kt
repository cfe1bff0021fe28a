/*
 * Stand-in for the chat SDK's icon style (the SDK's Compose UI is not served; the app's decompiled
 * composables read its fields by obfuscated names): a the shape, b the background colour, c the icon,
 * d its tint (colours packed as the decompiled composables pass them).
 */
package t80

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

class k_2(
    @JvmField val a: Shape,
    @JvmField val b: Long,
    @JvmField val c: Painter,
    @JvmField val d: Long,
)
