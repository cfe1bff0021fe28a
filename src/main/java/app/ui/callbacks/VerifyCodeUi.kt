/*
 * Gives VerifyCodeDialog2 a default way to report a failed verification as a long toast.
 */
package app.ui.callbacks

import app.events.Utils
import com.oblera.iberica.evrezo.R

interface VerifyCodeUi {
    fun showVerifyFailure() {
        // Any implementer other than VerifyCodeDialog2 throws ClassCastException here.
        val fragment = this as VerifyCodeDialog2
        val context = fragment.requireContext()
        Utils.showLongToast(context, fragment.getString(R.string.verify_failed))
    }
}
