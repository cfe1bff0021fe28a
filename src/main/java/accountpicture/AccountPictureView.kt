package accountpicture

import app.permissions.AdDataView
import picture.PictureSource

/**
 * The profile picture screen as its presenter and buttons see it (AccountPicturePresenter.view):
 * starting the picker, the upload's progress and failure; the storage permission's answers come
 * through [AdDataView], the permission helper's listener.
 */
interface AccountPictureView : AdDataView {
    fun launchImagePicker(option: PictureSource)

    fun setLoading(load: Boolean)

    fun showUploadError()
}
