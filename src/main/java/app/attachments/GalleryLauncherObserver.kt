package app.attachments

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.graphics.GraphicsUtils
import app.imageupload.ImageUploadActionHandler
import java.util.UUID

/**
 * Opens the gallery and passes the image read from the result to the listener.
 */
class GalleryLauncherObserver(
    private val registry: ActivityResultRegistry,
    private val activityContext: Context,
) : DefaultLifecycleObserver {

    var listener: ImageUploadActionHandler? = null

    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // The random UUID suffix keeps the registry key unique per instance.
        launcher = registry.register(
            "image_gallery_launcher" + UUID.randomUUID(),
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val image = GraphicsUtils.getImageFromResult(
                activityContext,
                result,
            )
            // Results from which no image can be read are dropped without notice.
            if (image != null) {
                listener?.onGalleryImageSelected(image)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The listener is released on destroy so no result reaches it afterwards.
        listener = null
        launcher.unregister()
    }
}
