package com.oblera.scm.evrezo.features.fileattachment.ui

import android.view.View
import com.oblera.iberica.evrezo.R

/**
 * The size of a [FileAttachmentView] (only [SMALL] is named): the view's
 * side, its broken-image icon and its progress indicator with the indicator's inset (dimension
 * resources, those of the image attachment tile), whether the placeholder shows its title, and the
 * side in pixels the image is resized to.
 */
enum class AttachmentSize(
    val viewSize: Int,
    val iconSize: Int,
    val progressBarSize: Int,
    val progressBarInset: Int,
    val titleVisibility: Int,
    val imageSize: Int,
) {
    SMALL(
        R.dimen.image_attachment_size_small,
        R.dimen.image_attachment_icon_small,
        R.dimen.image_attachment_indicator_small,
        R.dimen.image_attachment_indicator_inset_small,
        View.GONE,
        160,
    ),
}
