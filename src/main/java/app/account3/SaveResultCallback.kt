/*
 * Turns the outcome of the account change into feedback on the dialog stored in presenter.a.
 * Action 0 handles success by dismissing the dialog, hiding the loading indicator and showing a
 * success toast. Any other action treats the result as a Throwable, hides the indicator and shows
 * a failure toast. When presenter.a is null no branch does anything, and the indicator is not
 * hidden either.
 */
package app.account3

import app.network.ApiException
import app.events.Utils
import com.oblera.iberica.evrezo.R

class SaveResultCallback(
    val presenter: ChangeDataPresenter,
    val action: Int,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (action) {
            // Success: the result is Unit
            0 -> {
                (presenter.a as ChangeDataDialog?)?.dialog?.dismiss()
                (presenter.a as ChangeDataDialog?)?.loadingIndicator?.hide()
                (presenter.a as ChangeDataDialog?)?.let {
                    Utils.showShortToast(
                        context = it.context,
                        message = it.resources.getString(R.string.modify_acc_success)
                    )
                }
            }
            // Failure: the result is the error
            else -> {
                val error = result as Throwable
                (presenter.a as ChangeDataDialog?)?.loadingIndicator?.hide()
                if (error is ApiException) {
                    (presenter.a as ChangeDataDialog?)?.let {
                        // An ApiException's own message is shown when it is non-null; otherwise,
                        // and for every other error type, the generic failure string is used.
                        val apiMessage = error.message
                        val defaultMessage = it.resources.getString(R.string.modify_acc_failed)
                        Utils.showShortToast(context = it.context, message = apiMessage ?: defaultMessage)
                    }
                } else {
                    (presenter.a as ChangeDataDialog?)?.let {
                        Utils.showShortToast(
                            context = it.context,
                            message = it.resources.getString(R.string.modify_acc_failed)
                        )
                    }
                }
            }
        }
    }
}
