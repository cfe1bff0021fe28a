/*
 * Pairs an ImageVector with an integer of config flags; data-class equality compares both.
 */
package app.graphics2

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int,
)
