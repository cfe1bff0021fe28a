/*
 * Receives the outcome of the password-change Single and updates the dialog. Each step re-reads
 * presenter.a as a nullable ChangePasswordDialogFragment, so the step is skipped when that is
 * null. On success it shows a toast, hides the loader and dismisses the dialog. On failure it
 * shows a toast and hides the loader but leaves the dialog open with the fields unchanged.
 */
package changepassword

import app.events.Utils
import app.network.ApiException
import app.ui.deletereason.DeleteReasonDependencies
import com.oblera.iberica.evrezo.R

// type 0 handles a successful password change, any other value handles the failure.
class ChangePasswordResultCallback (
    val presenter: DeleteReasonDependencies,
    val type: Int
) : Function1<Any?, Unit> {
    /**
     * Only the failure branch looks at the argument, to tell an ApiException apart from any other
     * value.
     */
    override fun invoke(`object`: Any?) {
        when (type) {
            0 -> {
                (presenter.a as ChangePasswordDialogFragment?)?.let {
                    Utils.showShortToast(it.context, it.resources.getString(R.string
                        .change_password_success))
                }
                (presenter.a as ChangePasswordDialogFragment?)?.loader?.hide()
                (presenter.a as ChangePasswordDialogFragment?)?.let { it.dialog?.dismiss() }
            }
            else ->
                when (`object`) {
                    is ApiException -> {
                        // An ApiException's own message is shown when present; a null message
                        // falls back to the generic failure string.
                        val error = `object`

                        (presenter.a as ChangePasswordDialogFragment?)?.let {
                            Utils.showShortToast(
                                it.context, error.message ?: it.resources
                                    .getString(R.string.change_password_failed))
                        }
                        (presenter.a as ChangePasswordDialogFragment?)?.loader?.hide()
                    }
                    else -> {
                        (presenter.a as ChangePasswordDialogFragment?)?.let {
                            // Any failure that is not an ApiException shows only the generic
                            // failure string.
                            Utils.showShortToast(
                                it.context, it.resources
                                    .getString(R.string.change_password_failed)
                            )
                        }
                        (presenter.a as ChangePasswordDialogFragment?)?.loader
                            ?.hide()
                    }
                }
        }
    }
}
