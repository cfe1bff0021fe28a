package messageactions

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** The icon of a chat option row (ChatUiUtils.InfoRow): the icon in [tint] (packed), a button running [onClick]. */
fun InfoIconContent(onClick: () -> Unit, icon: Painter, contentDescription: String, tint: Long): @Composable () -> Unit = {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription, tint = Color(tint.toULong()))
    }
}
