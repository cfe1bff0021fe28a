package status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The box an own message's read status sits in beside its time (app.attachment.MessageListComposables). */
@Composable
fun MessageStatusBox(content: @Composable () -> Unit) {
    Box(Modifier.padding(end = 2.dp), contentAlignment = Alignment.Center) { content() }
}
