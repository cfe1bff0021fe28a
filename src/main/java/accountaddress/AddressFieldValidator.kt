/*
 * Validates one field of the address change form, chosen by index, and reports whether it passes.
 * The index is fixed at construction, so a single instance always checks the same field. Indices 0
 * to 3 delegate a TextInputLayout to the activity's inputValidator. Every other index treats the
 * argument as the terms checkbox and sets or clears its inline error itself.
 */
package accountaddress

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

// index selects which address form field is validated; the last one is the terms checkbox
class AddressFieldValidator(val activity: AccountAddressChangeActivity, val index: Int) : Function1<Any, Boolean>{
    /**
     * The caller must pass the view type matching index; a mismatch makes the cast throw
     * ClassCastException.
     */
    override fun invoke(param: Any): Boolean {
        return when (index) {
            0 -> {
                val layout = param as TextInputLayout
                activity.inputValidator.isAddressNameValid(layout)
            }
            1 -> {
                val layout = param as TextInputLayout
                activity.inputValidator.isZipCodeValid(layout)
            }
            2 -> {
                val layout = param as TextInputLayout
                activity.inputValidator.isCityValid(layout)
            }
            3 -> {
                val layout = param as TextInputLayout
                activity.inputValidator.isStreetValid(layout)
            }
            else -> {
                val field = param as CheckboxWithInlineErrorField
                activity.inputValidator
                // A ticked box clears any earlier error; an unticked one shows the not-accepted
                // message, so the error tracks each validation call.
                if ((field.binding.checkbox as MaterialCheckBox).isChecked) {
                    field.setError(null)
                    true
                } else {
                    field.setError(R.string.address_tos_not_accepted)
                    false
                }
            }
        }
    }
}
