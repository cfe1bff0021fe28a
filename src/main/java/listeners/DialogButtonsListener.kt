package listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.RequestCodeClickListener
import app.ui.callbacks.ValidationSmsDialog
import app.ui.callbacks.VerifyCodeClickListener
import app.ui.callbacks.VerifyCodeDialog

/**
 * Wires a phone dialog's buttons once it is shown (they exist only
 * then, and a listener set on the builder would close the dialog on every click). Kind 1 is the
 * text-message request (ValidationSmsDialog), any other kind the code to send (VerifyCodeDialog);
 * the positive button goes to action 0 of the dialog's click listener, the negative one to 1.
 */
class DialogButtonsListener(private val owner: Any, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as AlertDialog
        when (kind) {
            1 -> {
                val fragment = owner as ValidationSmsDialog
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(RequestCodeClickListener(fragment, 0))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(RequestCodeClickListener(fragment, 1))
            }
            else -> {
                val fragment = owner as VerifyCodeDialog
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(VerifyCodeClickListener(fragment, 0))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(VerifyCodeClickListener(fragment, 1))
            }
        }
    }
}
