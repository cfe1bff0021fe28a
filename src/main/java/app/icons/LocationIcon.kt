// The place pin app.location.search's location rows show (material's
// location icon).
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.graphics.vector.ImageVector

val locationIcon: ImageVector get() = Icons.Filled.LocationOn
