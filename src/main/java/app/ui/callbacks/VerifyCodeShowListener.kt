package app.ui.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Wires VerifyCodeDialog2's buttons once its dialog is shown, the
 * positive one to submitting the typed code (PhoneVerifyClickListener 0), the negative one to
 * closing (1).
 */
class VerifyCodeShowListener(private val view: VerifyCodeDialog2) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(PhoneVerifyClickListener(view, 0))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(PhoneVerifyClickListener(view, 1))
    }
}
