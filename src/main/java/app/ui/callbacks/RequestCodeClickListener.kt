/*
 * Handles a click on the validation dialog by action code: 0 sends the typed new phone number to
 * the presenter, and any other value dismisses the dialog.
 */
package app.ui.callbacks

import android.view.View

class RequestCodeClickListener(
    private val dialog: ValidationSmsDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                with(dialog) {
                    val newPhoneNumber = binding.newPhoneNumberText.text.toString()
                    presenter.send(newPhoneNumber)
                }
            }
            else -> {
                with(dialog) {
                    dismiss()
                }
            }
        }
    }
}
