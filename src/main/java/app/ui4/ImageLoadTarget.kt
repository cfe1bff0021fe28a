/*
 * Routes Picasso image-load callbacks to one of four kinds of owner, chosen by the integer type: 0
 * for an AdCardViewHolder, 1 for an ImageEditActivity, 2 for an ImageAttachmentView, and any other
 * value for a ProfileViewHolder. Picasso calls onPrepareLoad when a request starts and later
 * onBitmapLoaded or onBitmapFailed. Each callback casts owner to the class its type implies, so a
 * mismatched pair throws ClassCastException on the first callback that casts. The activity and
 * attachment cases toggle several views so that the loading, loaded and failed states each show a
 * different set.
 */
package app.ui4

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.category.view.CategoryAdapter
import app.category.view.ProfileViewHolder
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentView
import com.squareup.picasso.Picasso
import android.widget.ImageView
import com.squareup.picasso.Target
import timber.log.Timber

/**
 * type selects the branch taken in every callback, and owner must be an instance of the class that
 * branch casts to.
 */
class ImageLoadTarget(val type: Int, val owner: Any) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        when (type) {
            0 -> {
                ((owner as AdCardViewHolder).binding.second as ImageView).setImageBitmap(bitmap)
            }
            1 -> {
                val activity = owner as ImageEditActivity
                val progressDialog = activity.loadingDialog
                if (progressDialog != null) {
                    progressDialog.hide()
                }
                // The crop view takes the place of the plain image view once the bitmap arrives.
                val bindingImageEditBinding = activity.binding
                bindingImageEditBinding.imageView.setVisibility(View.GONE)
                bindingImageEditBinding.cropImageView.setVisibility(View.VISIBLE)
                bindingImageEditBinding.cropImageView.setImageBitmap(bitmap)
                activity.rotateEnabled = true
                // Rebuilds the options menu so it reflects the rotateEnabled value set just above.
                activity.invalidateOptionsMenu()
            }
            2 -> {
                // Shows the bitmap and hides the broken-image icon, spinner and placeholder; for
                // imageView and imageViewBroken this is the inverse of the failure branch.
                val imageAttachmentViewBinding = (owner as ImageAttachmentView).binding
                imageAttachmentViewBinding.imageContainer.setVisibility(View.VISIBLE)
                imageAttachmentViewBinding.imageView.setVisibility(View.VISIBLE)
                imageAttachmentViewBinding.imageView.setImageBitmap(bitmap)
                imageAttachmentViewBinding.imageViewBroken.setVisibility(View.GONE)
                imageAttachmentViewBinding.progressBar.setVisibility(View.GONE)
                imageAttachmentViewBinding.placeholderContainer.setVisibility(View.GONE)
            }
            else -> {
                ((owner as ProfileViewHolder).binding.second as ImageView).setImageBitmap(bitmap)
            }
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        when (type) {
            // Card and profile owners change nothing while loading, so their current image stays
            // until the new bitmap arrives.
            0 -> Unit
            1 -> {
                val activity = owner as ImageEditActivity
                val progressDialog = activity.loadingDialog
                // The dialog, if present, is shown through the activity's fragment manager while
                // both image views stay hidden until a result arrives.
                progressDialog?.show(activity.supportFragmentManager)
                val bindingImageEditBinding = activity.binding
                bindingImageEditBinding.imageView.setVisibility(View.GONE)
                bindingImageEditBinding.cropImageView.setVisibility(View.GONE)
            }
            2 -> (owner as ImageAttachmentView).showLoading()
            else -> Unit
        }
    }

    override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
        when (type) {
            // For card and profile owners a failure is only logged, and the image view is not
            // changed; Timber.tag applies to the next log call only.
            0 -> {
                Timber.tag(TileAdapter::class.java.simpleName)
                Timber.e(exception)
            }
            1 -> {
                Timber.tag("ImageEditActivity")
                Timber.e(exception)
                val activity = owner as ImageEditActivity
                val progressDialog = activity.loadingDialog
                if (progressDialog != null) {
                    progressDialog.hide()
                }
                val bindingImageEditBinding = activity.binding
                // Falls back to the plain image view and clears the crop view's bitmap, so no
                // bitmap from an earlier load stays in it.
                bindingImageEditBinding.imageView.setVisibility(View.VISIBLE)
                bindingImageEditBinding.cropImageView.setVisibility(View.GONE)
                bindingImageEditBinding.cropImageView.setImageBitmap(null as Bitmap?)
            }
            2 -> {
                Timber.tag("ImageAttachmentView")
                Timber.e(exception)
                val imageAttachmentViewBinding = (owner as ImageAttachmentView).binding
                imageAttachmentViewBinding.imageContainer.setVisibility(View.VISIBLE)
                imageAttachmentViewBinding.imageView.setVisibility(View.GONE)
                imageAttachmentViewBinding.imageViewBroken.setVisibility(View.VISIBLE)
                imageAttachmentViewBinding.progressBar.setVisibility(View.GONE)
                imageAttachmentViewBinding.placeholderContainer.setVisibility(View.GONE)
            }
            else -> {
                Timber.tag(CategoryAdapter::class.java.simpleName)
                Timber.e(exception)
            }
        }
    }
}
