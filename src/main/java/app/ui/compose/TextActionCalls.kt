// The icon-and-label action that app.complaints.LambdaDispatcher kind 10
// shows (the delete icon over "Törlés" in the action colour), the colour as the packed Long the
// decompiled call passes; app.ui.compose.TextActions hands it the caller's composer.
@file:JvmName("TextActionCalls")

package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun textAction(icon: ImageVector, text: String, modifier: Modifier?, color: Long) {
    val tint = Color(color.toULong())
    Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = tint)
        Text(text, color = tint)
    }
}
