/*
 * Serves as a one-argument callback for the DAC7 declaration view, with the behaviour chosen by
 * mode. Mode 0 takes epoch milliseconds, writes the formatted date into the birth date field and
 * shows the editing controls when the state is Declared. Every other mode treats its argument as a
 * TextInputLayout and returns the validator's non-empty result.
 */
package app.declaration.listeners

import app.dac7.Declared
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import java.util.Date

class DeclarationFieldCallback(private val view: Dac7DeclarationView, private val mode: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (mode) {
            0 -> with(view) {
                // Any argument other than a Long throws ClassCastException here.
                val date = p1 as Long
                binding.birthDateLayout.editText?.setText(birthDateFormat.format(Date(date)))

                if (presenter.state is Declared) presenter.showEditingControls()

                Unit
            }

            1 -> with(view) {
                val b = p1 as TextInputLayout
                inputValidator.isNotEmpty(b)
            }

            2 -> with(view) {
                val b = p1 as TextInputLayout
                inputValidator.isNotEmpty(b)
            }

            3 -> with(view) {
                val b = p1 as TextInputLayout
                inputValidator.isNotEmpty(b)
            }

            else -> with(view) {
                val b = p1 as TextInputLayout
                inputValidator.isNotEmpty(b)
            }
        }
    }
}
