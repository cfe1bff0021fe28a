/*
 * Shows the forgot-password screen. It inflates its layout into a binding, attaches a validator to
 * the e-mail input and a click handler to the send button, then registers itself on the injected
 * LoginConfigHolder once the view exists. The holder is called again in onDestroy. hideProgress
 * only dismisses the soft keyboard on the root view.
 */
package app.login2

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.compose.CallbackDispatcher
import app.clicks.OnClickDispatcher
import views.ViewFinder as Utils
import app.forms.InputFieldValidators
import app.login.LoginConfigHolder
import app.ui.util.ViewUtils2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.binding.ForgotPasswordFragmentBinding

@AndroidEntryPoint
class ForgotPasswordFragment : LayoutBindingFragment<ForgotPasswordFragmentBinding>() {
    @Inject
    lateinit var presenter: LoginConfigHolder

    @Inject
    lateinit var inputValidator: InputFieldValidators

    // Binds the inflated layout; a missing required view fails with its resource name.
    override fun inflateBinding(): ForgotPasswordFragmentBinding {
        val view = layoutInflater.inflate(R.layout.fragment_forgot_password, null, false)
        // id always holds the view currently being checked, so when a lookup fails, the exception
        // after the chain names that first missing view. For example, if the input layout exists
        // but forgot_password_email_field does not, the message names forgot_password_email_field.
        var id = R.id.e_mail_input_layout
        val forgotPasswordEmailField = Utils.findChildViewById(view, R.id.e_mail_input_layout) as TextInputLayout?
        if (forgotPasswordEmailField != null) {
            id = R.id.forgot_password_email_field
            // The edit text and the subtitle are only checked for presence; neither is passed into
            // the binding.
            if ((Utils.findChildViewById(view, R.id.forgot_password_email_field) as TextInputEditText?) != null) {
                // The root must be a ConstraintLayout; any other root type fails here with a cast
                // error rather than the missing-view message.
                val root = view as ConstraintLayout
                id = R.id.forgot_password_subtitle
                if ((Utils.findChildViewById(view, R.id.forgot_password_subtitle) as MaterialTextView?) != null) {
                    id = R.id.sendEmailButton
                    val sendEmailButton = Utils.findChildViewById(view, R.id.sendEmailButton) as MaterialButton?
                    if (sendEmailButton != null) {
                        return ForgotPasswordFragmentBinding(root, forgotPasswordEmailField, sendEmailButton)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ViewUtils2.validateViewWith(forgotPasswordEmailField, CallbackDispatcher(24, this@ForgotPasswordFragment))
            sendEmailButton.setOnClickListener(OnClickDispatcher(8, this@ForgotPasswordFragment))
            presenter.a = this@ForgotPasswordFragment
        }
    }

    override fun onDestroy() {
        presenter.g()
        super.onDestroy()
    }

    override fun hideProgress() {
        // Nothing else happens in this override; any progress indicator shown elsewhere is left as
        // it is.
        ViewUtils2.hideKeyboard(binding.root)
    }
}
