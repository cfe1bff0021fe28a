/*
 * Lets a dialog open a phone number dialog and show a long toast for a failed request; the default
 * method needs the implementer to be a ValidationSmsDialog.
 */
package app.ui.callbacks

import com.oblera.iberica.evrezo.R
import app.events.Utils

interface RequestFailureHandler {

    fun openPhoneNumberDialog()

    fun showRequestFailure() {
        val fragment = this as ValidationSmsDialog
        Utils.showLongToast(
            context = fragment.requireContext(),
            text = fragment.getString(R.string.request_failed)
        )
    }
}
