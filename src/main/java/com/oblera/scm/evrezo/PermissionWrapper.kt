/*
 * Checks storage and camera permissions for an activity, asks the system for any that are missing,
 * and routes the system's answer back through BasicPermissionInterface. The has* checks are not
 * pure queries: each missing permission triggers a request with one of the three request codes.
 * The activity then receives the result and passes it to handlePermissionResponse.
 * createErrorDialog explains a refused permission and can open the app's system settings page.
 */
package com.oblera.scm.evrezo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog

class PermissionWrapper(
    private val activity: Activity,
    private val basicPermissionInterface: BasicPermissionInterface
) {

    companion object {
        /**
         * These request codes tag each permission request so a result can be matched back to it
         * and to its error message.
         */
        private const val PERMISSION_READ_EXTERNAL_STORAGE_IMAGES = 1113
        private const val PERMISSION_WRITE_EXTERNAL_STORAGE_IMAGES = 1114
        private const val PERMISSION_CAMERA_ACCESS = 1115
    }

    /**
     * The positive button opens this app's details page in system settings; the negative button
     * only closes the dialog.
     */
    fun createErrorDialog(permissionCode: Int) {
        val alertDialog = CustomAlertDialog.get(
            activity,
            getString(R.string.missing_permission_title)
        )
            .setMessage(errorMessageCreation(permissionCode))
            .setPositiveButton(R.string.option) { _, _ ->
                activity.startActivity(
                    getAndroidSettingsIntent(activity.packageName)
                )
            }
            .setNegativeButton(R.string.ok) { _, _ -> }
            .create()

        alertDialog.show()
    }

    fun handlePermissionResponse(requestCode: Int, grantResults: IntArray) {
        when {
            // Only the first grant result is checked, which matches the single-permission requests
            // made here; an empty array counts as failure.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ->
                basicPermissionInterface.permissionCheckSuccess(requestCode)
            else -> basicPermissionInterface.permissionCheckFail(requestCode)
        }
    }

    fun hasAllImagesPermissions(): Boolean {
        // Short-circuits: if read access is missing, only read is requested now and write is not
        // checked until a later call.
        return !shouldAskReadExternalStorage() && !shouldAskWriteExternalStorage()
    }

    fun hasAllCameraPermissions(): Boolean {
        // The camera check runs first, so a missing camera permission is requested alone and the
        // image permissions are checked on a later call.
        return !shouldAskCameraPermission() && hasAllImagesPermissions()
    }

    private fun shouldAskReadExternalStorage(): Boolean {
        return checkPermissionStatus(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PERMISSION_READ_EXTERNAL_STORAGE_IMAGES
        )
    }

    private fun shouldAskWriteExternalStorage(): Boolean {
        return checkPermissionStatus(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE_IMAGES
        )
    }

    private fun shouldAskCameraPermission(): Boolean {
        return checkPermissionStatus(
            Manifest.permission.CAMERA,
            PERMISSION_CAMERA_ACCESS
        )
    }

    private fun getAndroidSettingsIntent(packageName: String) = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // NEW_TASK lets the settings screen start as its own task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", packageName, null)
    }

    private fun getString(stringResource: Int): String {
        return activity.getString(stringResource)
    }

    private fun errorMessageCreation(permissionCode: Int): String {
        return when (permissionCode) {
            // Both storage codes share the images message; any other code gives an empty message.
            PERMISSION_READ_EXTERNAL_STORAGE_IMAGES, PERMISSION_WRITE_EXTERNAL_STORAGE_IMAGES -> {
                formatText(R.string.missing_permission_images)
            }
            PERMISSION_CAMERA_ACCESS -> {
                formatText(R.string.missing_permission_camera)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Fills the missing_permission_body template with the permission-specific text.
     */
    private fun formatText(textId: Int): String {
        return String.format(
            getString(R.string.missing_permission_body),
            getString(textId)
        )
    }

    /**
     * Returns true when the permission is missing, and in that case it has already sent the
     * request with the given code.
     */
    private fun checkPermissionStatus(permission: String, requestCode: Int): Boolean {
        val permissionStatus = checkPermission(permission)
        if (!permissionStatus) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission),
                requestCode
            )
        }
        return !permissionStatus
    }

    private fun checkPermission(permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Lets callers tell whether a result code was produced by this class before handling it.
     */
    fun isCameraOrPicturePermissionCode(code: Int): Boolean {
        return PERMISSION_READ_EXTERNAL_STORAGE_IMAGES == code ||
            PERMISSION_WRITE_EXTERNAL_STORAGE_IMAGES == code ||
            PERMISSION_CAMERA_ACCESS == code
    }
}
