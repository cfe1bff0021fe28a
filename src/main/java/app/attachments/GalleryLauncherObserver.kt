package app.attachments

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageupload.ImageUploadActionHandler
import java.util.UUID

/**
 * Opens the full-screen gallery and passes its result to the listener.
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
            // The full-screen gallery's answer (a picture edited, removed or made the first) goes to the
            // listener the click set before launching (ImageUploadActionHandler kind 1), which reads it.
            listener?.invoke(result)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The listener is released on destroy so no result reaches it afterwards.
        listener = null
        launcher.unregister()
    }
}
