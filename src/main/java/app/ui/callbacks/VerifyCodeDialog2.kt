/*
 * Builds a non-cancelable verification-code dialog from an inflated layout and connects it to a
 * presenter while the fragment is started. The phone number comes from the fragment arguments, the
 * layout's edit text is wrapped in a binding, and a show listener receives this fragment. The
 * presenter's a field points at this fragment from onStart until onStop calls g.
 */
package app.ui.callbacks

import android.app.Dialog
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dispatch3.VerifyCodeBinding
import app.events.Utils
import androidx.appcompat.app.AlertDialog
import app.ui.deletereason.DeleteReasonDependencies as VerifyCodePresenter

class VerifyCodeDialog2 : HiltFragmentBase(3), VerifyCodeUi {

    lateinit var binding: VerifyCodeBinding
    lateinit var presenter: VerifyCodePresenter
    private lateinit var dialog: AlertDialog
    /**
     * Set in onCreateDialog from the arguments; reading it before then throws.
     */
    lateinit var phoneNumber: String

    @JvmField var progressDialog: AlertDialog? = null

    public override fun onStart() {
        super.onStart()
        presenter.a = this
    }

    override fun onStop() {
        // Called before super.onStop, while the fragment is still in its started state.
        presenter.g()
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // Throws when the arguments or the phone-number entry are missing.
        phoneNumber = args?.getString(ARGUMENT_PHONE_NUMBER)!!
        val view = layoutInflater.inflate(R.layout.dialog_phone_validation_verify_code, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.verification_code_edit_text
        val codeEditText =
            Utils.findChildViewById(view, R.id.verification_code_edit_text) as TextInputEditText?
        if (codeEditText != null) {
            missingId = R.id.verification_code_header
            // The header is only checked for presence; it is not stored in the binding.
            if (Utils.findChildViewById(view, R.id.verification_code_header) as TextInputLayout? != null) {
                val root = view as ConstraintLayout
                binding = VerifyCodeBinding(21, root, codeEditText, false)
                val builder = MaterialAlertDialogBuilder(root.context, 0)
                builder.setTitle(requireContext().getString(R.string.phone_validation_dialog_title))
                builder.setPositiveButton(R.string.phone_validation_verify_code_button, null)
                builder.setNegativeButton(R.string.cancel_button, null)
                builder.setView(binding.root as ConstraintLayout)
                // With cancelable set to false, back presses and outside touches do not dismiss
                // the dialog.
                builder.setCancelable(false)
                // The created dialog is kept in the dialog field before the show listener is
                // attached.
                return builder.create().also {
                    dialog = it
                    it.setOnShowListener(VerifyCodeShowListener(view = this))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /**
         * Key under which onCreateDialog expects the phone number.
         */
        private const val ARGUMENT_PHONE_NUMBER: String = "argument_phone_number"
        val TAG = VerifyCodeDialog2::class.java.simpleName
    }

}
