package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import attachment.ImageAttachment
import com.oblera.scm.evrezo.features.image.ui.FullScreenGalleryOption
import image.ImageDimension

/**
 * The intent that opens the full-screen gallery (FullScreenGalleryActivity reads its arguments
 * from the EXTRAS_ARGUMENTS bundle), as the ad page's pictures open it at the shown picture.
 */
object GalleryIntentFactory {
    private const val GALLERY = "com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity"

    /** The ad page's gallery offers no picture options, the ad form's [options]; [displayBanner] lets the gallery show its ad slot. */
    @JvmStatic
    fun create(
        context: Context,
        images: ArrayList<ImageAttachment>,
        imageDimension: ImageDimension,
        index: Int,
        listId: Long,
        displayBanner: Boolean,
        fromAdInsertion: Boolean,
        vararg options: FullScreenGalleryOption,
    ): Intent {
        val arguments = Bundle()
        arguments.putParcelableArrayList("IMAGE_ATTACHMENTS", images)
        arguments.putSerializable("IMAGE_DIMENSION", imageDimension)
        arguments.putParcelableArrayList("OPTIONS", arrayListOf(*options))
        arguments.putBoolean("DISPLAY_BANNER", displayBanner)
        arguments.putInt("INDEX", index)
        arguments.putLong("LIST_ID", listId)
        arguments.putBoolean("FROM_AD_INSERTION", fromAdInsertion)
        return Intent().setClassName(context, GALLERY).putExtra("EXTRAS_ARGUMENTS", arguments)
    }
}
