/*
 * One dismiss listener serves three dropdowns, chosen by kind. Kind 0 clears focus in the email
 * form, kind 1 resets the Material dropdown end-icon state, and any other value clears focus on
 * the DAC7 tax region spinner. The file-level suppression lets this code write delegate members
 * that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package email

import android.os.SystemClock
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
// Inferred from its callers: the text field's end icon is its dropdown's.
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as SearchViewModel

class DropdownDismissListener(
    private val kind: Int,
    private val target: Any
) : AutoCompleteTextView.OnDismissListener {

    override fun onDismiss() {

        when (kind) {

            0 -> ((target as SendEmailActivity).binding.k as TextInputLayout).clearFocus()

            1 -> {
                val searchViewModel = target as SearchViewModel
                searchViewModel.dropdownPopupDirty = true
                // uptimeMillis is monotonic, so the recorded dismiss time is not affected by
                // wall-clock changes.
                searchViewModel.dropdownPopupActivatedAt = SystemClock.uptimeMillis()
                searchViewModel.setEndIconChecked(false)
            }

            else -> {
                (target as Dac7DeclarationView)
                    .binding.taxRegionSpinner.clearFocus()
            }
        }

    }

}
