package app.permissions

/**
 * The outcome of a storage permission request: `StoragePermissionHelper`
 * calls its listener with the request's code once the user answered.
 */
interface AdDataView {
    fun onPermissionGranted(requestCode: Int)

    fun onPermissionDenied(requestCode: Int)
}
