/*
 * One preview menu entry: title and icon with their colors, its action and whether it is enabled.
 */
package mediagallery

import actions.MediaGalleryPreviewAction
import k2.r_2
import app.graphics4.c_2

public data class MediaGalleryPreviewOption(
    val title: String,
    val titleColor: r_2,
    val iconPainter: c_2,
    val iconColor: r_2,
    val action: MediaGalleryPreviewAction,
    val isEnabled: Boolean,
)
