package upload

import app.insertad.InsertAdFragment

/**
 * The insert form's "images uploaded" callback: an ad whose submit
 * waited for its images to upload is sent now, as the edit form's FormActionFunction does.
 */
class UploadFinishedListener(private val fragment: InsertAdFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.run {
            if (fieldChangeObserver.isSubmitted) {
                syncAccount()
            }
        }
    }
}
