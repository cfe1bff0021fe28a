package scaffoldslots

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

/**
 * A slot of ChatUiUtils.SlotScaffold's row, a button running [onClick]: kind 15 the leading one (back),
 * 16 the trailing one (more), 17 the toggle that shows the secondary action.
 */
fun SlotContent(kind: Int, onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick) {
        val icon = when (kind) {
            15 -> Icons.Filled.ArrowBack
            16 -> Icons.Filled.MoreVert
            else -> Icons.Filled.KeyboardArrowDown
        }
        Icon(icon, contentDescription = null)
    }
}
