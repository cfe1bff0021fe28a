package app.chat.compose3

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * One half of the my-orders role switch (RoleSelector): the selected half is filled with the
 * secondary colour, the other outlined, so the two read as one segmented control.
 */
@Composable
fun RoleSegmentButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier, shape: Shape) {
    val accent = MaterialTheme.colorScheme.secondary
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = BorderStroke(1.dp, accent),
        colors = if (selected) {
            ButtonDefaults.outlinedButtonColors(containerColor = accent, contentColor = MaterialTheme.colorScheme.onSecondary)
        } else {
            ButtonDefaults.outlinedButtonColors(contentColor = accent)
        },
    ) {
        Text(text)
    }
}
