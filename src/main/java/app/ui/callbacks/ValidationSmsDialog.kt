/*
 * Non-cancelable dialog fragment that asks the user to validate their phone by SMS; callers can
 * replace the description through arguments. Button handling goes to DialogButtonsListener on
 * show. The fragment is also its own RequestFailureHandler, so failures show a toast and
 * openPhoneNumberDialog raises a second, lazily built dialog. While started it is stored in
 * presenter.a, and presenter.g() runs as it stops.
 */
package app.ui.callbacks

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import bindings.DialogPhoneValidationRequestSmsBinding
import com.oblera.iberica.evrezo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import ui.binding.DialogBinding
import listeners.DialogButtonsListener
import app.ui.deletereason.DeleteReasonDependencies as RequestCodePresenter

class ValidationSmsDialog : HiltFragmentBase(1),
    RequestFailureHandler {

    companion object {
        val TAG: String = ValidationSmsDialog::class.java.simpleName
    }

    @Inject
    lateinit var presenter: RequestCodePresenter

    lateinit var binding: DialogPhoneValidationRequestSmsBinding
    /**
     * Set in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    var progressDialog: AlertDialog? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPhoneValidationRequestSmsBinding.bind(layoutInflater.inflate(R.layout.dialog_phone_validation_request_sms, null, false))
        // Without the custom description argument, the default SMS validation text is used.
        val dialogTitle = arguments?.getString("argument_custom_description") ?: getString(R.string.phone_validation_sms_in_description)
        binding.phoneValidationDescription.text = dialogTitle
        isCancelable = false
        val builder = MaterialAlertDialogBuilder(binding.root.context, 0)
        with (builder) {
            setTitle(requireContext().getString(R.string.phone_validation_dialog_title))
            setPositiveButton(R.string.mandatory_code_request, null)
            setNegativeButton(R.string.cancel_button, null)
            setView(binding.root)
        }
        dialog = builder.create()
        val listener = DialogButtonsListener(this, 1)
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

    override fun openPhoneNumberDialog() {
        // Built once and reused, so repeated calls keep the same dialog instance.
        if (progressDialog == null) {
            val secondAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
            val secondAlertDialog =
                DialogBinding.inflate(layoutInflater).root
            secondAlertDialogBuilder.setView(secondAlertDialog)
            progressDialog = secondAlertDialogBuilder.create()
        }
        // Shown only when hidden, so a second call while it is visible does nothing.
        progressDialog?.takeIf {
            !it.isShowing
        }?.let {
            it.show()
        }
    }
}
