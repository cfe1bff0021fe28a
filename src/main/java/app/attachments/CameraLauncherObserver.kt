/*
 * Takes a photo with the device camera into a newly created image file and passes that file's Uri
 * to the listener when the capture succeeds. onCreate must run before launchCamera, because it
 * registers the launcher under a key made unique by a random UUID. launchCamera stores the Uri in
 * photoUri so that the result callback, which receives only a result code, can hand it on. The
 * permission callbacks launch the camera once storage access is granted, and onDestroy drops the
 * listener and unregisters the launcher.
 */
package app.attachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.forms.StoragePermissionHelper
import app.graphics.GraphicsUtils
import photo.PhotoCaptureState
import app.permissions.AdDataView
import java.util.UUID
import phoneverification.CameraIntents

class CameraLauncherObserver(
    private val registry: ActivityResultRegistry,
    private val permissionWrapper: StoragePermissionHelper,
    private val activityContext: Context,
) : DefaultLifecycleObserver, AdDataView {

    lateinit var launcher: ActivityResultLauncher<Intent>

    var listener: PhotoCaptureState? = null
    var photoUri: Uri? = null

    fun launchCamera() {
        val photoFile = GraphicsUtils.createImageFile()
        val uri = GraphicsUtils.getFileUri(
            activityContext,
            photoFile,
        )
        // The result carries no Uri, so it is kept here; a second launch before the first one
        // returns overwrites it.
        photoUri = uri
        val intent = CameraIntents.captureIntent(
            activityContext,
            uri,
        )
        launcher.launch(intent)
    }

    override fun onPermissionGranted(requestCode: Int) {
        if (StoragePermissionHelper.isPermissionRequestCode(requestCode) && permissionWrapper.hasStoragePermissions()) {
            launchCamera()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        if (StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            permissionWrapper.showMissingPermissionDialog(requestCode)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(
            "camera_launcher" + UUID.randomUUID(),
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reaches the listener, so a cancelled capture calls nothing.
                listener?.onPhotoCaptured(photoUri)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listener = null
        launcher.unregister()
    }
}
