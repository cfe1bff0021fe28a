/*
 * Non-cancelable dialog fragment that shows a phone number and a verification code taken from its
 * arguments and lets the user send the code by SMS. The SMS launcher uses SmsIntentContract, whose
 * parseResult then asks the presenter to show the sent dialog. DialogButtonsListener wires the
 * buttons on show. openMessagesDialog raises a second, lazily built dialog. While started the
 * fragment is stored in presenter.a, and presenter.g() runs as it stops.
 */
package app.ui.callbacks

import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import bindings.DialogPhoneVerifierCodeVerifyBinding
import com.oblera.iberica.evrezo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import ui.binding.DialogBinding
import listeners.DialogButtonsListener
import app.ui.deletereason.DeleteReasonDependencies as VerifyCodePresenter

class VerifyCodeDialog : HiltFragmentBase(2), VerifyCodeView {

    companion object {
        val TAG: String = VerifyCodeDialog::class.java.simpleName
    }

    @Inject
    lateinit var presenter: VerifyCodePresenter

    /**
     * Registered at construction because activity result launchers must be registered before the
     * fragment is started; the empty callback leaves all result handling to the contract.
     */
    val smsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(SmsIntentContract(this), ActivityResultCallback {})
    lateinit var binding: DialogPhoneVerifierCodeVerifyBinding
    lateinit var phoneNumber: String
    lateinit var verificationCode: String
    lateinit var dialog: AlertDialog
    var progressDialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize lateinit class properties
        binding = DialogPhoneVerifierCodeVerifyBinding.bind(layoutInflater.inflate(R.layout.dialog_phone_verifier_code_verify, null, false))
        // Both arguments are required: a missing one throws NullPointerException here, before the
        // dialog is built.
        phoneNumber = arguments?.getString("arguments_phone_number")!!
        verificationCode = arguments?.getString("arguments_verification_code")!!
        binding.phoneVerifierPhoneNumberTv.text = phoneNumber
        binding.phoneVerifierCodeTv.text = verificationCode
        isCancelable = false
        val mandatoryDialogBuilder = MaterialAlertDialogBuilder(binding.root.context, 0)
        with (mandatoryDialogBuilder) {
            setTitle(requireContext().getString(R.string.mandatory_dialog_title))
            setPositiveButton(R.string.mandatory_code_verify, null)
            setNegativeButton(R.string.back, null)
            setView(binding.root)
        }
        dialog = mandatoryDialogBuilder.create()
        val listener = DialogButtonsListener(this, 2)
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

    override fun openMessagesDialog() {
        // Created on the first call and reused; it is shown only if not already showing, so
        // repeated calls never stack dialogs.
        if (progressDialog == null) {
            val mandatoryDialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
            val mandatoryDialogBinding = DialogBinding.inflate(layoutInflater)
            mandatoryDialogBuilder.setView(mandatoryDialogBinding.root)
            progressDialog = mandatoryDialogBuilder.create()
        }
        progressDialog?.takeIf {
            !it.isShowing
        }?.let {
            it.show()
        }
    }
}
