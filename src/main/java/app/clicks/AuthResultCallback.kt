/*
 * Handles the results of the deletion flow's reactive requests, with actionType naming which one:
 * 0 and 2 are authentication success and error, 3 and 4 are newsletter update success and error, 1
 * is a deletion error, and any other value is a deletion result. Each branch works through the
 * presenter's view value cast to the authentication activity and leaves the screen untouched when
 * that value is null. Branches that finish a request clear loading; 3 and 4 leave it on because
 * deletion follows.
 */
package app.clicks

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionResultActivity
import outcome.AccountDeletionResult as DeletionResult
import accountdeletion.AccountDeletionResult

class AuthResultCallback(val presenter: AccountDeletionPresenter, val actionType: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                // The authentication request emits a Boolean; false means the password was
                // rejected, so an error is shown instead of the confirmation dialog.
                val success = p1 as Boolean
                if (success) {
                    (presenter.a as AccountDeletionAuthenticationActivity?)?.let { activity ->
                        MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete).apply {
                            setTitle(R.string.account_deletion_authentication_success_dialog_title)
                            setMessage(R.string.account_deletion_authentication_success_dialog_description)
                            // Cancel uses listener type 1, which takes no action of its own.
                            setNegativeButton(
                                R.string.cancel_button,
                                NavigationDialogListener(actionType = 1)
                            )
                            // Delete goes through AuthDialogClickListener type 0, which may
                            // unsubscribe first and then deletes.
                            setPositiveButton(
                                R.string.action_delete_account,
                                AuthDialogClickListener(activity, actionType = 0)
                            )
                            show()
                        }
                    }
                } else {
                    (presenter.a as AccountDeletionAuthenticationActivity?)?.showError()
                }
                (presenter.a as AccountDeletionAuthenticationActivity?)?.setLoading(false)
            }
            // A deletion error is reported on the result screen as FAILURE rather than as an
            // inline error.
            1 -> {
                (presenter.a as AccountDeletionAuthenticationActivity?)?.let { activity ->
                    val intent = Intent(activity, AccountDeletionResultActivity::class.java).apply {
                        putExtra("result", AccountDeletionResult.FAILURE)
                    }
                    activity.startActivity(intent)
                }
                (presenter.a as AccountDeletionAuthenticationActivity?)?.setLoading(false)
            }
            2 -> {
                (presenter.a as AccountDeletionAuthenticationActivity?)?.showError()
                (presenter.a as AccountDeletionAuthenticationActivity?)?.setLoading(false)
            }
            // The newsletter update succeeded or failed; deletion runs in both cases and its
            // callbacks clear loading.
            3 -> {
                presenter.deleteAccount()
            }
            4 -> {
                presenter.deleteAccount()
            }
            else -> {
                // Maps the deletion result to the result screen under the "result" extra:
                // NoProblems gives SUCCESS, HasProblems gives DELIVERY_IN_PROGRESS, and any other
                // value gives FAILURE.
                if (p1 as DeletionResult == DeletionResult.NoProblems) {
                    (presenter.a as AccountDeletionAuthenticationActivity?)?.let { activity ->
                        val intent = Intent(activity, AccountDeletionResultActivity::class.java).apply {
                            putExtra("result", AccountDeletionResult.SUCCESS)
                        }
                        activity.startActivity(intent)
                    }
                } else if (p1 == DeletionResult.Status.HasProblems) {
                    (presenter.a as AccountDeletionAuthenticationActivity?)?.let { activity ->
                        val intent = Intent(activity, AccountDeletionResultActivity::class.java).apply {
                            putExtra(
                                "result",
                                AccountDeletionResult.DELIVERY_IN_PROGRESS
                            )
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    (presenter.a as AccountDeletionAuthenticationActivity?)?.let { activity ->
                        val intent = Intent(activity, AccountDeletionResultActivity::class.java).apply {
                            putExtra("result", AccountDeletionResult.FAILURE)
                        }
                        activity.startActivity(intent)
                    }
                }
                (presenter.a as AccountDeletionAuthenticationActivity?)?.setLoading(false)
            }
        }
    }
}
