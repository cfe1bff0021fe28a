/*
 * Builds callbacks that react to the outcome of sending the email, acting on whatever view the
 * presenter's a field holds. Both callbacks first turn off loading. The result handler then toasts
 * success and finishes the activity on EmptyContext, or toasts the failure message on Failure. The
 * error handler always toasts the generic failure text. A null view at any step skips that step.
 */
package auth.forgot

import app.events.Utils
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity as SendEmailView
import result.SendEmailResult as AuthResult
import result.EmptyContext
import result.Failure
import app.login.AccountLoginViewModel as SendEmailPresenter

/**
 * Handles the result of sending the email: shows it to the user and closes the screen on success.
 */
fun accountLoginFailure(presenter: SendEmailPresenter): (AuthResult) -> Unit = { props ->
    val loadingView = presenter.a as SendEmailView?
    if (loadingView != null) {
        (loadingView as SendEmailActivity).setLoading(false)
    }
    when (props) {
        is EmptyContext -> {
            // presenter.a is read again here; a null view skips both the toast and the finish.
            val successView = presenter.a as SendEmailView?
            if (successView != null) {
                val activity = successView as SendEmailActivity
                Utils.showLongToast(activity, activity.resources.getString(R.string.send_msg_success))
            }
            (presenter.a as SendEmailView?)?.finish()

        }
        is Failure -> {
            val failureView = presenter.a as SendEmailView?
            if (failureView != null) {
                val activity = failureView as SendEmailActivity
                // A Failure with a null message falls back to the failed_forget string.
                Utils.showLongToast(
                    activity,
                    props.message ?: activity.resources.getString(R.string.failed_forget)
                )
            }
        }
    }
}

/**
 * Handles an error while sending the email.
 */
fun sendEmailError(presenter: SendEmailPresenter): (Throwable) -> Unit = {
    val loadingView = presenter.a as SendEmailView?
    if (loadingView != null) {
        (loadingView as SendEmailActivity).setLoading(false)
    }
    val errorView = presenter.a as SendEmailView?
    if (errorView != null) {
        val activity = errorView as SendEmailActivity
        Utils.showLongToast(activity, activity.resources.getString(R.string.failed_forget))
    }
}
