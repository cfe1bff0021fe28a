package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The more-delivery-providers banner's icon (the checkout's MoreProvidersBar). The first commit has no art for it: a
 * placeholder, one solid blue disc.
 */
val MoreProvidersIcon: ImageVector = ImageVector.Builder(
    name = "MoreProviders",
    defaultWidth = 40.dp,
    defaultHeight = 40.dp,
    viewportWidth = 40f,
    viewportHeight = 40f,
).path(fill = SolidColor(Color(0xFF1E88E5))) {
    moveTo(20f, 2f)
    arcTo(18f, 18f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 20f, y1 = 38f)
    arcTo(18f, 18f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 20f, y1 = 2f)
    close()
}.build()
