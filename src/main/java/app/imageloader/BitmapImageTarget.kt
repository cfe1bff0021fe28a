/*
 * Image target that puts a loaded bitmap into one ImageView and, when loading fails, logs the
 * error and shows the default placeholder instead.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.Target
import diagnostics.LogHelper
import timber.log.Timber.Forest as Logger
import app.imageloader.TaggedHolder as BitmapImageLoader

class BitmapImageTarget(private val imageView: ImageView, private val loader: BitmapImageLoader) :
    Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Int) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * The error is logged under the TaggedHolder class name as its tag, and the placeholder call
     * passes null as its second argument.
     */
    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        Logger.tag(BitmapImageLoader::class.java.simpleName).e(e)
        LogHelper.info()

        BitmapImageLoader.showDefaultPlaceholder(imageView, null)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // not required
    }

}
