package imagesource

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import picture.PictureSource

/**
 * Missing from the first commit (the profile picture screen and the ad form's image upload show
 * it as "IMAGE_SOURCE_SELECTOR" and listen under [REQUEST_KEY]): the camera or another app that
 * picks an image. The choice goes back as the [PictureSource] under [SOURCE].
 */
class ImageSourceSelectorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items: Array<CharSequence> = arrayOf(getString(R.string.image_source_camera), getString(R.string.image_source_gallery))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.image_source_title)
            .setItems(items, DialogInterface.OnClickListener { _, which ->
                val source = if (which == 0) PictureSource.CAMERA else PictureSource.OTHERS
                setFragmentResult(REQUEST_KEY, bundleOf(SOURCE to source))
            })
            .create()
    }

    companion object {
        const val REQUEST_KEY = "IMAGE_SOURCE_REQUEST_KEY"
        const val SOURCE = "IMAGE_SOURCE"
    }
}
