package shapes

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose's rectangle shape under the made-up name app.interop.MiscHelpers reads it by. */
object Shapes {
    @JvmField
    val rectangle: Shape = RectangleShape
}
