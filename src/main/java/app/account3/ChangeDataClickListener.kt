/*
 * Handles the save and cancel buttons of ChangeDataDialog, and the action value fixed at
 * construction decides which branch runs. Saving closes the keyboard and shows the dialog's
 * loading indicator. It then builds a ModifyAccountRequest from the two text fields plus the
 * stored account's shop fields, runs it on the IO scheduler and delivers the result on the main
 * thread. Success and failure both go to SaveResultCallback, which hides the indicator again.
 */
package app.account3

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.request.ModifyAccountRequest
import app.dispatch4.CallbackDispatcher
import app.subscription.ActivityFullscreenGalleryBinding
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.TextInputEditText

class ChangeDataClickListener(
    private val binding: ActivityFullscreenGalleryBinding,
    private val fragment: ChangeDataDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 saves; every other value, including the 1 the dialog passes for its cancel
        // button, takes the cancel branch.
        when (action) {
            // Save button
            0 -> {
                val constraintLayout = binding.root as ConstraintLayout
                ViewUtils2.hideKeyboard(constraintLayout as View)
                // The indicator is shown through the dialog's child fragment manager, so it lives
                // as long as the dialog fragment does.
                fragment.loadingIndicator.show(fragment.childFragmentManager)
                val presenter = fragment.presenter
                val username = (binding.usernameValue as TextInputEditText).text.toString()
                val bankAccountNumber = (binding.bankAccountNumberValue as TextInputEditText).text.toString()
                // When no account is stored, fetchAccount gives null and the request carries null
                // shop privacy terms and description.
                val account = presenter.accountProvider.fetchAccount()
                val request = ModifyAccountRequest(
                    username,
                    bankAccountNumber,
                    account?.shopPrivacyTerms,
                    account?.shopDescription
                )
                (presenter.b as CompositeDisposable).add(
                    presenter.accountRepository.single(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackDispatcher(10, SaveResultCallback(presenter, 0)),
                            CallbackDispatcher(11, SaveResultCallback(presenter, 1))
                        )
                )
            }
            // Cancel button
            else -> {
                val constraintLayout = binding.root as ConstraintLayout
                ViewUtils2.hideKeyboard(constraintLayout as View)
                // When the fragment has no dialog the safe call skips dismissing, and only the
                // keyboard is hidden.
                fragment.dialog?.dismiss()
            }
        }
    }
}
