package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Missing from the first commit (AccountPictureChangeActivity.launchImagePicker starts them): the
 * camera, writing its photo to the given file uri, or an app that picks an image.
 */
object PictureIntents {
    fun cameraIntent(context: Context, output: Uri?): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    fun galleryIntent(context: Context): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
}
