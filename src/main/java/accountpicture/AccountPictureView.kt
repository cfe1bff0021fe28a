package accountpicture

import picture.PictureSource

/**
 * The profile picture screen as its presenter and buttons see it (AccountPicturePresenter.view):
 * starting the picker, the upload's progress and failure, and the storage permission's answers.
 */
interface AccountPictureView {
    fun launchImagePicker(option: PictureSource)

    fun setLoading(load: Boolean)

    fun showUploadError()

    fun onPermissionGranted(requestCode: Int)

    fun onPermissionRationale(requestCode: Int)
}
