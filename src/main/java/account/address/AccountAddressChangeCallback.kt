/*
 * Turns the outcome of an address or newsletter request into updates on the address-change screen
 * held in presenter.a. The kind fixed at construction decides whether value is cast as a result or
 * ignored as an error. A success sets the screen's result code, and for an unsubscribe it also
 * starts the account sync whose bus message closes the screen. Any failure unlocks the form and
 * shows a snackbar.
 */
package account.address

import app.account.request.AddAddressRequest
import app.account.request.AddressRequest
import app.account.request.NewsletterCommandBase
import app.account.request.NewsletterFailure
import app.account.request.SubscribeNewsletter
import app.account.request.UnsubscribeNewsletter
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity

// kind 0 and 2 handle request results, 1 and the rest handle their errors
class AccountAddressChangeCallback(val presenter: AccountAddressChangePresenter, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // A null or non-AddressRequest value makes this cast throw, so a kind-0 callback
                // must only get AddressRequest results.
                val response = value as AddressRequest
                when (response) {
                    // The singleton is matched by equality; any other AddressRequest that is not
                    // an AddAddressRequest falls through and leaves the screen unchanged.
                    SubscribeNewsletter.INSTANCE -> {
                        (presenter.a as AccountAddressChangeActivity?)?.setResult(216782)
                    }
                    is AddAddressRequest -> {
                        (presenter.a as AccountAddressChangeActivity?)?.showForm()
                        (presenter.a as AccountAddressChangeActivity?)?.showSnackbar(response.message)
                    }
                }
            }
            // The error value carries no message used here, so the snackbar gets null.
            1 -> {
                 (presenter.a as AccountAddressChangeActivity?)?.showForm()
                 (presenter.a as AccountAddressChangeActivity?)?.showSnackbar(null)
            }
            2 -> {
                 val response = value as NewsletterCommandBase
                 when (response) {
                    // 93452 is the same code saveAddress sets after an edit.
                    UnsubscribeNewsletter.INSTANCE -> {
                        (presenter.a as AccountAddressChangeActivity?)?.setResult(93452)
                        // The screen is not closed here; onAccountResponse finishes it once this
                        // sync posts its message.
                        presenter.accountProvider.observeUpdates()
                    }
                    is NewsletterFailure -> {
                        (presenter.a as AccountAddressChangeActivity?)?.showForm()
                        (presenter.a as AccountAddressChangeActivity?)?.showSnackbar(response.message)
                    }
                }
            }
            else -> {
                 (presenter.a as AccountAddressChangeActivity?)?.showForm()
                 (presenter.a as AccountAddressChangeActivity?)?.showSnackbar(null)
            }
        }
        return Unit
    }
}
