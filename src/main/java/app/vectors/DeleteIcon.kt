// The clear action of app.location.search's picked place row
// (material's delete icon).
package app.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

val deleteIcon: ImageVector get() = Icons.Filled.Delete
