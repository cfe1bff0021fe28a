/*
 * Bridges Picasso's load callbacks to one FileAttachmentView's bound widgets. onPrepareLoad hands
 * the loading state to the view itself. onBitmapLoaded and onBitmapFailed both go through show,
 * which sets the final layout and differs between them only in which of the image view or the
 * broken icon is visible.
 */
package com.oblera.scm.evrezo.features.fileattachment.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

/**
 * Picasso's target for a [FileAttachmentView]'s image: loading shows the
 * progress, a loaded bitmap shows in the image view, a failure shows the broken-image icon.
 */
class ImageLoadCallback(private val view: FileAttachmentView) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        show(imageVisibility = View.VISIBLE, brokenVisibility = View.GONE)
        // The bitmap is set after show has made the image view visible and hidden the progress
        // bar.
        view.binding.fileAttachmentImageView.setImageBitmap(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // The exception may be null; it is logged under the view class's simple name as the tag.
        Timber.tag(FileAttachmentView::class.java.simpleName).e(e)
        show(imageVisibility = View.GONE, brokenVisibility = View.VISIBLE)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        view.showLoading()
    }

    /**
     * The container is always shown and the progress bar and placeholder always hidden, so a
     * finished load in either outcome clears the loading look.
     */
    private fun show(imageVisibility: Int, brokenVisibility: Int) {
        view.binding.fileAttachmentImageContainer.visibility = View.VISIBLE
        view.binding.fileAttachmentImageView.visibility = imageVisibility
        view.binding.fileAttachmentImageViewBroken.visibility = brokenVisibility
        view.binding.fileAttachmentProgressBar.visibility = View.GONE
        view.binding.fileAttachmentPlaceholderContainer.visibility = View.GONE
    }
}
