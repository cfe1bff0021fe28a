/*
 * Checks and requests external storage permissions below API level R, routes the first grant
 * result of a request to an AdDataView listener, and shows a dialog explaining a missing
 * permission. At API R and above every storage check returns true without any request. Read access
 * is requested before write. A call that finds read missing requests it and returns false, and
 * write is only checked on a later call once read is granted.
 */
package app.forms

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import app.clicks.NavigationDialogListener as CancelClickListener
import app.clicks.ClickActionListener as OptionClickListener
import app.permissions.AdDataView

class StoragePermissionHelper(val activity: Activity) {

    var listener: AdDataView? = null

    /**
     * Returns true only when nothing had to be requested. A false result means a permission prompt
     * may be pending, with the answer arriving through onRequestPermissionsResult.
     */
    fun requestStoragePermissions(): Boolean {
        var hasPermissions = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val isReadPermissionGranted = hasReadExtStoragePermission(activity)

            if (!isReadPermissionGranted) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_EXTERNAL_STORAGE
                )
            }

            if (!isReadPermissionGranted) {
                hasPermissions = false
            } else {
                val isWritePermissionGranted = hasWriteExtStoragePermission(activity)
                if (!isWritePermissionGranted) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_WRITE_STORAGE
                    )
                }
                if (!isWritePermissionGranted) {
                    hasPermissions = false
                }
            }
        }
        return hasPermissions
    }

    fun onRequestPermissionsResult(grantResults: IntArray, requestCode: Int) {
        // With no listener set, the result is dropped.
        val callback = listener ?: return
        when {
            // Only the first entry is read, so an empty array, as given when a request is
            // interrupted, counts as a denial.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                callback.onPermissionGranted(requestCode = requestCode)
            }
            else -> {
                callback.onPermissionDenied(requestCode = requestCode)
            }
        }
    }

    private fun hasReadExtStoragePermission(activity: Activity) =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    private fun hasWriteExtStoragePermission(activity: Activity) =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Below API R this goes through requestStoragePermissions, so a check can also trigger a
     * permission request.
     */
    fun hasStoragePermissions() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        requestStoragePermissions()
    } else {
        true
    }

    fun showMissingPermissionDialog(requestCode: Int) {
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(activity.getString(R.string.missing_permission_title))
        // The read and write codes share the images text, and any other code leaves the message
        // empty.
        val missingPermission = when (requestCode) {
            PERMISSION_REQUEST_EXTERNAL_STORAGE, PERMISSION_REQUEST_WRITE_STORAGE ->
                activity.getString(R.string.missing_permission_body,
                    activity.getString(R.string.missing_permission_images))
            PERMISSION_REQUEST_CAMERA_PHOTO ->
                activity.getString(R.string.missing_permission_body,
                    activity.getString(R.string.missing_permission_camera))
            else -> ""
        }
        builder.setMessage(Html.fromHtml(missingPermission, Html.FROM_HTML_MODE_COMPACT))
        builder.setPositiveButton(R.string.option,
            OptionClickListener(3, this))
        builder.setNegativeButton(R.string.pay_pop_up_no,
            CancelClickListener(2))
        builder.create().show()
    }

    companion object {
        private const val PERMISSION_REQUEST_EXTERNAL_STORAGE = 1113
        private const val PERMISSION_REQUEST_WRITE_STORAGE = 1114
        /**
         * Public, so callers outside the class can request with this code and get the camera text
         * in the dialog.
         */
        const val PERMISSION_REQUEST_CAMERA_PHOTO = 1115

        /**
         * Matches the three codes 1113, 1114 and 1115, which lets callers tell these results apart
         * from other requests.
         */
        fun isPermissionRequestCode(requestCode: Int) =
            PERMISSION_REQUEST_CAMERA_PHOTO == requestCode || PERMISSION_REQUEST_EXTERNAL_STORAGE == requestCode ||
                PERMISSION_REQUEST_WRITE_STORAGE == requestCode
    }
}
