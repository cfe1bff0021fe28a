/*
 * A single string callback for the email form. Kinds 0 to 2 ignore the string and refresh the send
 * button. Any other kind, such as the 3 used with showEnterPhoneDialog, writes the string into the
 * form.
 */
package email

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity

class SendEmailCallback(
    private val activity: SendEmailActivity,
    private val kind: Int
) : (String) -> Unit {

    override fun invoke(it: String) {

        when (kind) {

            0, 1, 2 -> activity.updateSendButton()
            else -> {
                // Fills in the given phone number and locks the field
                activity.presenter.run {

                    ((a as SendEmailActivity?)?.binding?.l as AppCompatAutoCompleteTextView?)?.setText(it)
                    ((a as SendEmailActivity?)?.binding?.l as AppCompatAutoCompleteTextView?)?.isEnabled = false

                }
            }
        }

    }
}
