package account.address

import account.AddAddress
import account.ModifyAddressCall
import app.account4.AccountProvider
import com.squareup.otto.Subscribe as OnEvent
import com.oblera.scm.evrezo.utils.MessageBus as ConsumerWrapper
import app.sync.AccountSyncEvent as AccountMessage
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity

class AccountAddressChangePresenter(
    val accountSource: AddAddress?,
    val accountSettings: ModifyAddressCall?,
    val accountProvider: AccountProvider,
    val messageBus: ConsumerWrapper,
) : kx_2(6, false) {

    /**
     * The messageBus registration is dropped before the base g() runs.
     */
    override fun g() {
        messageBus.unregister(this)
        super.g()
    }

    /**
     * Any AccountMessage, whatever its content, restores the form and closes the screen. Nothing
     * happens when a is null.
     */
    @OnEvent
    fun onAccountResponse(accountMessage: AccountMessage) {
        (a as AccountAddressChangeActivity?)?.showForm()
        (a as AccountAddressChangeActivity?)?.finish()
    }
}
