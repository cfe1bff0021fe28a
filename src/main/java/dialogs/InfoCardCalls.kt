// The info card that dialogs.InfoDialog hands on to, its parameters
// plain-typed so that Java can call it with the caller's composer.
@file:JvmName("InfoCardCalls")

package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A full-width card on [backgroundColor]: the icon and the bold title in a row, the [content] below,
 * and, when [onButtonClick] is given, a text button with [buttonText] that calls it. The colours
 * come boxed (Color) or, for the button text, as an ARGB Long.
 */
@Composable
fun infoCard(
    title: String, content: Any, buttonText: String, buttonTextColor: Long, icon: Painter, iconColor: Any,
    onButtonClick: (() -> Unit)?, backgroundColor: Any,
) {
    @Suppress("UNCHECKED_CAST")
    val body = content as @Composable () -> Unit
    Card(modifier = Modifier.fillMaxWidth(), backgroundColor = backgroundColor as Color, elevation = 0.dp) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconColor as Color)
                Spacer(modifier = Modifier.width(8.dp))
                Text(title, fontWeight = FontWeight.Bold)
            }
            body()
            if (onButtonClick != null) {
                TextButton(onClick = onButtonClick) {
                    Text(buttonText, color = Color(buttonTextColor))
                }
            }
        }
    }
}
