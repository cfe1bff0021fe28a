/*
 * Dialog fragment that asks for a phone number, prefilled from its arguments, and shows a snackbar
 * when the number is invalid. It builds the AlertDialog itself with null button listeners and, on
 * show, hands the created dialog and itself to DialogShowListener. While started, the fragment is
 * stored in presenter.a, and presenter.g() is called as it stops.
 */
package app.ui.callbacks

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import bindings.DialogPhoneVerifierCodeRequestBinding
import com.oblera.iberica.evrezo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.util.emptyToNull
import app.ui.util.showSnackbar
import javax.inject.Inject
import app.ui.deletereason.DeleteReasonDependencies as RequestCodePresenter

class RequestCodeDialog : HiltFragmentBase(0),
    RequestCodeView {

    companion object {
        val TAG: String = RequestCodeDialog::class.java.simpleName
    }

    @Inject
    lateinit var presenter: RequestCodePresenter

    lateinit var binding: DialogPhoneVerifierCodeRequestBinding
    var phoneNumber: String = ""
    var progressDialog: AlertDialog? = null


    override fun showInvalidPhoneNumber() {
        showSnackbar(
            view = binding.root,
            message = getString(R.string.phone_number_invalid)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPhoneVerifierCodeRequestBinding.bind(layoutInflater.inflate(R.layout.dialog_phone_verifier_code_request, null, false))
        // A missing argument becomes an empty string, so phoneNumber is never null.
        phoneNumber = arguments?.getString("argument_phone_number") ?: ""
        // An empty number shows the phone prefix string instead: "" falls back to
        // R.string.phone_prefix, while a non-empty number is shown as it is.
        binding.newPhoneNumberText.setText(phoneNumber.emptyToNull() ?: getString(R.string.phone_prefix))
        // Back presses and outside touches do not dismiss the dialog.
        isCancelable = false
        val mandatoryDialogBuilder = MaterialAlertDialogBuilder(binding.root.context, 0)
        with (mandatoryDialogBuilder) {
            setTitle(requireContext().getString(R.string.mandatory_dialog_title))
            setPositiveButton(R.string.mandatory_code_request, null)
            setNegativeButton(R.string.cancel_button, null)
            setView(binding.root)
        }
        val dialog = mandatoryDialogBuilder.create()
        val listener = DialogShowListener(dialog, this)
        dialog.setOnShowListener(listener)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Attach this view to the presenter
        presenter.a = this
    }

    override fun onStop() {
        // Detach from the presenter
        presenter.g()
        super.onStop()
    }
}
