package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** The shapes the chat's option rows draw with (ChatUiUtils.InfoRow): a round icon. */
object Shapes {
    @JvmField
    val iconShape: Shape = CircleShape
}
