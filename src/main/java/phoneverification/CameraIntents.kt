package phoneverification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/** The camera's capture intent, as `CameraLauncherObserver` launches it. */
object CameraIntents {
    /** Asks the camera app to save a photo at [uri], which it may write to. */
    @JvmStatic
    fun captureIntent(context: Context, uri: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
