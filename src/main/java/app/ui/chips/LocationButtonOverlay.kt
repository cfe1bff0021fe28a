// The overlay form app.location.search's search screen calls (a
// button with the location icon and text above the card of its content) and the icon it passes.
package app.ui.chips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.icons.locationIcon
import app.ui.components.OutlinedActionButton

@Composable
fun LoadingOverlay(
    locationButtonText: String,
    locationButtonImageVector: ImageVector,
    onLocationButtonClick: () -> Unit,
    actionContent: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        OutlinedActionButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = locationButtonText,
            imageVector = locationButtonImageVector,
            onClick = onLocationButtonClick,
        )
        LoadingOverlay(actionContent)
    }
}

fun defaultLocationButtonIcon(): ImageVector = locationIcon
