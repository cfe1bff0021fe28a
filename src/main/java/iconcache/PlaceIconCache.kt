package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The static field R8 keeps the material Outlined.Place icon in once built (the first commit lacks
 * it): app/chat/ui3/ChatScreenLambda builds the vector on first use and stores it here.
 */
object PlaceIconCache {
    var cached: ImageVector? = null
}
