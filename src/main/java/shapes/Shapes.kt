package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose's shapes under the made-up names the decompiled composables read: app.interop.MiscHelpers' rectangle, the chat's option rows' round icon (ChatUiUtils.InfoRow). */
object Shapes {
    @JvmField
    val rectangle: Shape = RectangleShape

    @JvmField
    val iconShape: Shape = CircleShape
}
