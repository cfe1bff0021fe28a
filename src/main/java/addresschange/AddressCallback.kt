package addresschange

import account.address.AccountAddressChangePresenter
import account.address.AccountAddressChangeView
import address.ModifyAddressRequest
import app.account.request.AddAddressRequestFailure
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity

/**
 * The address form's save answers (ClickHandler kind 14), as AccountAddressChangePresenter.saveAddress
 * handles them: kinds 0 and 2 take a new and an edited address's answer, 1 and 3 their errors. A
 * refusal or an error unlocks the form with the message; an accepted save sets the screen's result
 * (and, for an edit, syncs the account, whose message closes the screen).
 */
class AddressCallback(val presenter: AccountAddressChangePresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val view = presenter.a as AccountAddressChangeView?
        val isEdit = kind >= 2
        val message = when (value) {
            is Throwable -> value.message
            is AddAddressRequestFailure -> value.message
            is ModifyAddressRequest.Failure -> value.failureMessage
            else -> {
                (view as AccountAddressChangeActivity?)?.setResult(if (isEdit) 93452 else 216782)
                if (isEdit) presenter.accountProvider.observeUpdates()
                return
            }
        }
        view?.showForm()
        view?.showSnackbar(message)
    }
}
