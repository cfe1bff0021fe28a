/*
 * Lets the user pick one image through the system photo picker and passes the outcome to
 * fallbackCallback as a list. The list holds one Uri when an image was picked and is empty when
 * the picker was closed or no activity can show it. onCreate registers the launcher and must come
 * before launchImageSelector, and onDestroy clears the callback and unregisters the launcher. A
 * granted storage-permission request code launches the picker, and a denied one shows the helper's
 * missing-permission dialog. The suppressions let the code use members that Kotlin would otherwise
 * report as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.attachments

import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.BoundReferenceInvoker
import app.forms.ErrorLogger
import app.forms.StoragePermissionHelper
import app.permissions.AdDataView
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageOnlyMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as PickVisualMediaContract
import java.util.UUID

class ImageSelectorObserver(
    private val registry: ActivityResultRegistry,
    private val permissionWrapper: StoragePermissionHelper,
    errorLogger: ErrorLogger,
) : DefaultLifecycleObserver, AdDataView {

    lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    var fallbackCallback: BoundReferenceInvoker? = null

    fun launchImageSelector() {
        try {
            val request = PickVisualMediaRequest()
            request.mediaType = ImageOnlyMediaType
            launcher.launch(request)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.logError(e)
            // The caller still gets a reply, an empty list, so a device without a picker looks the
            // same as a cancel.
            fallbackCallback?.invoke(emptyList<Any>())
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        if (StoragePermissionHelper.isPermissionRequestCode(requestCode) && permissionWrapper.requestStoragePermissions()) {
            launchImageSelector()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        if (StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            permissionWrapper.showMissingPermissionDialog(requestCode)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(
            "image_selector_launcher",
            owner,
            PickVisualMediaContract(),
        ) { imageUri ->
            if (imageUri != null) {
                fallbackCallback?.invoke(listOf(imageUri))
            } else {
                fallbackCallback?.invoke(emptyList<Any>())
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fallbackCallback = null
        launcher.unregister()
    }
}
