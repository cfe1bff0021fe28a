package app.graphics2

import app.paint.ImageVector

/**
 * Data class, so equality and hashing cover both the vector and configFlags.
 */
internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int,
)
