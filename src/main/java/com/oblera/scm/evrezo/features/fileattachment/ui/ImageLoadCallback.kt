package com.oblera.scm.evrezo.features.fileattachment.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.oblera.iberica.evrezo.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

/**
 * Picasso's target for a [FileAttachmentView]'s image (the first commit lacks it): loading shows the
 * progress, a loaded bitmap shows in the image view, a failure shows the broken-image icon.
 */
class ImageLoadCallback(private val view: FileAttachmentView) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        show(imageVisibility = View.VISIBLE, brokenVisibility = View.GONE)
        view.findViewById<ImageView>(R.id.file_attachment_image_view).setImageBitmap(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Timber.tag(FileAttachmentView::class.java.simpleName).e(e)
        show(imageVisibility = View.GONE, brokenVisibility = View.VISIBLE)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        view.showLoading()
    }

    private fun show(imageVisibility: Int, brokenVisibility: Int) {
        view.findViewById<View>(R.id.file_attachment_image_container).visibility = View.VISIBLE
        view.findViewById<View>(R.id.file_attachment_image_view).visibility = imageVisibility
        view.findViewById<View>(R.id.file_attachment_image_view_broken).visibility = brokenVisibility
        view.findViewById<View>(R.id.file_attachment_progress_bar).visibility = View.GONE
        view.findViewById<View>(R.id.file_attachment_placeholder_container).visibility = View.GONE
    }
}
