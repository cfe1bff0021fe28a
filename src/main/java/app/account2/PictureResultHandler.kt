/*
 * Receives the outcomes of the picture presenter's calls. Types 0 and 2 take a Boolean success
 * value, type 1 and any other type take an error. Each case first clears the loading state. A true
 * value refreshes account updates, sets result code 12345 and shows a success snackbar, while
 * false or an error shows the upload error. The presenter's upload wires types 0 and 1.
 */
package app.account2

import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity
import app.ui.util.showSnackbarRes

class PictureResultHandler(val type: Int, val owner: AccountPicturePresenter) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        when (type) {
            0 -> {
                // The response must be a Boolean here, or the cast throws.
                val b = response as Boolean
                (owner.a as AccountPictureChangeActivity?)?.setLoading(false)
                if (b) {
                    // Account updates are requested before the result code is set and the snackbar
                    // is shown.
                    owner.accountProvider.observeUpdates()
                    // result code read by the account screen to reload the avatar
                    (owner.a as AccountPictureChangeActivity?)?.setResult(12345)
                    (owner.a as AccountPictureChangeActivity?)?.also {
                        (it.binding.root as ConstraintLayout).showSnackbarRes(R.string.account_upload_picture_success)
                    }
                } else {
                    (owner.a as AccountPictureChangeActivity?)?.showUploadError()
                }
            }
            // The error value itself is not read; only the generic upload error is shown.
            1 -> {
                (owner.a as AccountPictureChangeActivity?)?.setLoading(false)
                (owner.a as AccountPictureChangeActivity?)?.showUploadError()
            }
            2 -> {
                // This case matches type 0 except that its snackbar confirms a deletion.
                val b = response as Boolean
                (owner.a as AccountPictureChangeActivity?)?.setLoading(false)
                if (b) {
                    owner.accountProvider.observeUpdates()
                    (owner.a as AccountPictureChangeActivity?)?.setResult(12345)
                    (owner.a as AccountPictureChangeActivity?)?.also {
                        (it.binding.root as ConstraintLayout).showSnackbarRes(R.string.account_delete_picture_success)
                    }
                } else {
                    (owner.a as AccountPictureChangeActivity?)?.showUploadError()
                }
            }
            else -> {
                (owner.a as AccountPictureChangeActivity?)?.setLoading(false)
                (owner.a as AccountPictureChangeActivity?)?.showUploadError()
            }
        }
    }

}
