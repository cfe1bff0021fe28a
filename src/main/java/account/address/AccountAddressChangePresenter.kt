package account.address

import account.AddAddress
import account.ModifyAddressCall
import app.account4.AccountProvider
import com.squareup.otto.Subscribe as OnEvent
import com.oblera.scm.evrezo.utils.MessageBus as ConsumerWrapper
import app.sync.AccountSyncEvent as AccountMessage
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import address.ModifyAddressRequest
import app.account.request.AddAddressRequestFailure
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.base.model.NewAddressModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.binding.AccountAddressChangeBinding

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

    /** Attaches the screen and listens on the bus for the account's sync that ends a save. */
    fun bind(view: AccountAddressChangeView) {
        a = view
        messageBus.register(this)
    }

    /**
     * Validates every field (each shows its own error) and, when the form holds and the terms are
     * accepted, sends the address: a new one through AddAddress, which syncs the account, an edited
     * one ([addressId]) through ModifyAddressCall, after which the account is synced here. The
     * screen's result tells the account page which it was; the sync's message closes the screen.
     * A refusal or a failed request unlocks the form and shows the message.
     */
    fun saveAddress(binding: AccountAddressChangeBinding, addressId: Int?, isEdit: Boolean, accepted: Boolean) {
        val view = a as AccountAddressChangeView? ?: return
        val validators = view.inputValidator
        val valid = validators.isAddressNameValid(binding.inputLayoutAddressName) and
            validators.isZipCodeValid(binding.inputLayoutZipCode) and
            validators.isCityValid(binding.inputLayoutCity) and
            validators.isStreetValid(binding.inputLayoutStreet) and
            validators.isTermsChecked(binding.checkboxAccept)
        if (!valid || !accepted) {
            view.showForm()
            return
        }
        val name = binding.editTextAddressName.text.toString()
        val zipcode = binding.editTextZipCode.text.toString().toInt()
        val city = binding.editTextCity.text.toString()
        val street = binding.editTextStreet.text.toString()
        val request: Single<Any> = if (isEdit) {
            accountSettings!!.single(AddressModel(addressId!!, street, city, zipcode, name))
        } else {
            accountSource!!.single(NewAddressModel(street, city, zipcode, name))
        }
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is AddAddressRequestFailure -> failed(result.message)
                        is ModifyAddressRequest.Failure -> failed(result.failureMessage)
                        else -> {
                            (a as AccountAddressChangeActivity?)?.setResult(if (isEdit) 93452 else 216782)
                            if (isEdit) accountProvider.observeUpdates()
                        }
                    }
                }, { error -> failed(error.message) }),
        )
    }

    private fun failed(message: String?) {
        (a as AccountAddressChangeView?)?.showForm()
        (a as AccountAddressChangeView?)?.showSnackbar(message)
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
