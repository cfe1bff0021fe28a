/*
 * Handles two dialog buttons of the authentication screen, picked by actionType. Type 0 confirms
 * deletion: it shows loading and, when the presenter's confirmed flag is true, first turns the
 * newsletter subscription off, with callbacks 3 and 4 both going on to deleteAccount. Any other
 * type checks the password field and, only if it passes, starts authentication with the field's
 * text.
 */
package app.clicks

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import app.account.request.SetNewsletterSubscriptionStatusRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AuthDialogClickListener(
    val activity: AccountDeletionAuthenticationActivity,
    val actionType: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                (activity.presenter.a as AccountDeletionAuthenticationActivity?)?.setLoading(true)
                // Unsubscribes from the newsletter first when confirmed, then deletes the account either way
                if (activity.presenter.confirmed == true) {
                    // Success (3) and error (4) both lead to deletion, so a failed unsubscribe
                    // does not stop the account from being deleted.
                    activity.presenter.disposables.add(
                        activity.presenter.updateSubscriptionUseCase.single(
                            SetNewsletterSubscriptionStatusRequest(false)
                        ).subscribeOn(activity.presenter.schedulers.ioScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                AuthResultCallback(activity.presenter, 3)::invoke,
                                AuthResultCallback(activity.presenter, 4)::invoke
                            )
                    )
                } else {
                    activity.presenter.deleteAccount()
                }
            }
            else -> {
                // When validation fails, no request is sent and loading is never turned on.
                if (activity.inputValidator.isPasswordValid(
                        activity.binding.passwordLayout as TextInputLayout,
                        null
                    )
                ) {
                    activity.presenter.authenticate(
                        (activity.binding.passwordInput as TextInputEditText).text.toString()
                    )
                }
            }
        }
    }
}
