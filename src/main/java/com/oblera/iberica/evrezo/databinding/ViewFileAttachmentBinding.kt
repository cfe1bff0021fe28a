/*
 * Inflates a file attachment tile into its host view. It keeps the views for each of the tile's
 * looks: an image card with a normal and a broken-image view, a placeholder container with its
 * title, and a circular progress indicator.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

/** View binding of `view_file_attachment.xml` (a file attachment tile, a `<merge>` into its view), written by hand. */
class ViewFileAttachmentBinding(
    private val rootView: ViewGroup,
    val fileAttachmentImageContainer: MaterialCardView,
    val fileAttachmentImageView: ImageView,
    val fileAttachmentImageViewBroken: ImageView,
    val fileAttachmentPlaceholderContainer: ConstraintLayout,
    val fileAttachmentPlaceholderTitle: MaterialTextView,
    val fileAttachmentProgressBar: CircularProgressIndicator,
) : ViewBinding {
    /**
     * Declared as View although rootView is the host ViewGroup, so callers needing ViewGroup
     * methods must cast or use the host directly.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewFileAttachmentBinding {
            // Attaches to parent, as a merge layout requires; parent is the root for every lookup
            // after this.
            inflater.inflate(R.layout.view_file_attachment, parent)
            // Constructor order must match these lookups, and a missing id fails the non-null
            // parameter at construction.
            return ViewFileAttachmentBinding(
                parent,
                parent.findViewById(R.id.file_attachment_image_container),
                parent.findViewById(R.id.file_attachment_image_view),
                parent.findViewById(R.id.file_attachment_image_view_broken),
                parent.findViewById(R.id.file_attachment_placeholder_container),
                parent.findViewById(R.id.file_attachment_placeholder_title),
                parent.findViewById(R.id.file_attachment_progress_bar),
            )
        }
    }
}
