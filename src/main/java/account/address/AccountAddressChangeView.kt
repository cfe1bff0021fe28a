package account.address

import app.forms.InputFieldValidators

/**
 * The address screen as its presenter sees it (AccountAddressChangePresenter.view): the
 * validators of its fields, unlocking the form after a save attempt, and a message.
 */
interface AccountAddressChangeView {
    val inputValidator: InputFieldValidators

    fun showForm()

    fun showSnackbar(message: String?)
}
