/*
 * Reacts to finished edits of a company field on the FTTV declaration screen by asking the
 * presenter to show edit buttons when the text differs from the stored company declaration. Mode 0
 * checks the company name; any other mode checks the tax number.
 */
package app.declaration.listeners

import account3.AccountType2
import android.text.Editable
import android.text.TextWatcher
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView

class CompanyNameTextWatcher(private val view: FttvDeclarationView, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when(mode) {
            0 ->  with(view) {
                val oldState = presenter.lastState
                // No loaded state, or a stored legal type other than COMPANY, leaves the buttons
                // as they are.
                if(oldState != null && oldState.legalType == AccountType2.COMPANY
                    && s?.toString() != oldState.companyName)
                    presenter.showEditButtons()
            }

            else -> view.let {
                val oldState = it.presenter.lastState

                if(oldState != null && oldState.legalType == AccountType2.COMPANY
                    && s?.toString() != oldState.taxNumber)
                    it.presenter.showEditButtons()
            }
        }
    }

}
