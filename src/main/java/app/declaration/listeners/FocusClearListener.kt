/*
 * Once its input layout gains focus in a Declared state, it clears that layout and shows the
 * editing controls.
 */
package app.declaration.listeners

import android.view.View
import app.dac7.Declared
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView

class FocusClearListener(private val view: Dac7DeclarationView, private val inputLayout: TextInputLayout) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val presenter = view.presenter
            if (presenter.state is Declared) {
                // The text is cleared only while the presenter has a view, but the editing
                // controls are requested either way.
                if (presenter.view != null) {
                    inputLayout.editText?.setText("")
                }
                presenter.showEditingControls()
            }
        }
    }
}
