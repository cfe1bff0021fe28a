/*
 * Builds the e-mail registration screen. It inflates and binds the form, then wires the register
 * button, the terms text with two link headers, the tab bar and the field validators before
 * registering itself on the injected LoginConfigHolder. The terms text is assembled from string
 * resources and handed twice to TermsAndConsentProvider, once per header. The holder is called
 * again in onDestroyView, so its registration follows the view's lifetime rather than the
 * fragment's. showLoginFragment switches to the login screen, reusing a LoginFragment already
 * registered under its tag.
 */
package app.login2

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.handlers.LambdaDispatcher as ChatLambdaDispatcher
import app.clicks.OnClickDispatcher
import views.ViewFinder as Utils
import app.forms.InputFieldValidators
import app.lambdas.LambdaDispatcher
import app.login.LoginConfigHolder
import app.ui.util.ViewUtils2
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.binding.SettingsFormBinding
import app.login2.ActionResultListener as RegistrationTabListener
import app.login2.InputValidator as RegistrationValidationCallback
import base.BindingFragment

@AndroidEntryPoint
class RegistrationFragment : RegistrationFragmentBase<SettingsFormBinding>() {
    @Inject
    lateinit var presenter: LoginConfigHolder

    @Inject
    lateinit var inputValidator: InputFieldValidators

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    // Binds the inflated layout; a missing required view fails with its resource name.
    override fun inflateBinding(): SettingsFormBinding {
        val view = layoutInflater.inflate(R.layout.fragment_email_registration, null, false)
        // id follows each lookup in turn, so the first absent view decides the resource name in
        // the exception. For example, with the three input layouts found but
        // registration_fragment_email_field missing, the message names that edit text.
        var id = R.id.e_mail_input_layout
        val emailLayout = Utils.findChildViewById(view, R.id.e_mail_input_layout) as TextInputLayout?
        if (emailLayout != null) {
            id = R.id.password_input_layout
            val passwordLayout = Utils.findChildViewById(view, R.id.password_input_layout) as TextInputLayout?
            if (passwordLayout != null) {
                id = R.id.password_repetition_input_layout
                val passwordRepetitionLayout =
                    Utils.findChildViewById(view, R.id.password_repetition_input_layout) as TextInputLayout?
                if (passwordRepetitionLayout != null) {
                    id = R.id.registration_fragment_email_field
                    // This TextInputEditText lookup and the two like it below only confirm the
                    // views exist; none of them is passed into the binding.
                    if ((Utils.findChildViewById(view, R.id.registration_fragment_email_field) as TextInputEditText?) != null) {
                        id = R.id.registration_fragment_main_view
                        val registrationFragmentMainView =
                            Utils.findChildViewById(view, R.id.registration_fragment_main_view) as ScrollView?
                        if (registrationFragmentMainView != null) {
                            id = R.id.registration_fragment_password_field
                            if ((Utils.findChildViewById(view, R.id.registration_fragment_password_field) as TextInputEditText?) != null) {
                                id = R.id.registration_fragment_register_button
                                val confirmButton =
                                    Utils.findChildViewById(view, R.id.registration_fragment_register_button) as MaterialButton?
                                if (confirmButton != null) {
                                    id = R.id.registration_fragment_retry_password_field
                                    if ((Utils.findChildViewById(view, R.id.registration_fragment_retry_password_field) as TextInputEditText?) != null) {
                                        id = R.id.registration_newsletter_checkbox_field
                                        val newsletterCheckbox =
                                            Utils.findChildViewById(view, R.id.registration_newsletter_checkbox_field) as MaterialCheckBox?
                                        if (newsletterCheckbox != null) {
                                            id = R.id.registration_newsletter_text_field
                                            val termsLabel =
                                                Utils.findChildViewById(view, R.id.registration_newsletter_text_field) as MaterialTextView?
                                            if (termsLabel != null) {
                                                id = R.id.registration_term_checkbox
                                                val marketingCheckbox =
                                                    Utils.findChildViewById(view, R.id.registration_term_checkbox) as CheckboxWithInlineErrorField?
                                                if (marketingCheckbox != null) {
                                                    id = R.id.tab_layout_registration
                                                    val tabLayout =
                                                        Utils.findChildViewById(view, R.id.tab_layout_registration) as TabLayout?
                                                    if (tabLayout != null) {
                                                        // Arguments are, in order: root, the three input
                                                        // layouts, the scroll view, the button, the
                                                        // newsletter checkbox, its label, the second
                                                        // checkbox and the tab layout. The root cast fails
                                                        // with a cast error if the layout root is not a
                                                        // ConstraintLayout.
                                                        return SettingsFormBinding(
                                                            view as ConstraintLayout,
                                                            emailLayout,
                                                            passwordLayout,
                                                            passwordRepetitionLayout,
                                                            registrationFragmentMainView,
                                                            confirmButton,
                                                            newsletterCheckbox,
                                                            termsLabel,
                                                            marketingCheckbox,
                                                            tabLayout,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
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
            saveSettingsBtn.setOnClickListener(OnClickDispatcher(7, this@RegistrationFragment))

            val userTermsHeader = getString(R.string.registration_terms_user_part)
            val gdprTermsHeader = getString(R.string.registration_terms_gdpr_part)
            // The two header strings are formatted into the registration_terms template, so each
            // appears in the finished text; each is passed again below with its own title and URL.
            val text = getString(R.string.registration_terms, userTermsHeader, gdprTermsHeader)
            val spannableTermsString = SpannableString(text)
            // Both calls receive the same SpannableString, so the user-terms and GDPR entries end
            // up in one text. Each call gets one header, a page title and a URL from resources.
            termsAndConsentProvider.setSpannableTermsString(
                context,
                spannableTermsString,
                userTermsHeader,
                getString(R.string.user_terms_fragment_title),
                getString(R.string.registration_terms_user_url),
            )
            termsAndConsentProvider.setSpannableTermsString(
                context,
                spannableTermsString,
                gdprTermsHeader,
                getString(R.string.gdpr_terms_fragment_title),
                getString(R.string.registration_terms_gdpr_url),
            )
            // LinkMovementMethod lets any clickable spans in a TextView react to taps; without it
            // the text would still show, but tapping the headers would do nothing.
            val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
            // The text view is reached through termsAndConditionsView's own binding and cast to
            // MaterialTextView, then used as a plain TextView.
            val termsText: TextView = termsAndConditionsView.binding.textField as MaterialTextView
            termsText.text = spannableTermsString
            termsText.movementMethod = movementMethod
            termsAndConsentProvider.setNewsLetterSubscriptionText(requireActivity(), termsAndConditionsTitle)
            // The tab at index 1 is selected before the listener is added, so this initial
            // selection is not reported to RegistrationTabListener.
            toolbar.selectTab(toolbar.getTabAt(1), true)
            toolbar.addOnTabSelectedListener(RegistrationTabListener(0, this@RegistrationFragment))

            // editTextEmail and editTextPhone share the validator class with indexes 0 and 1,
            // while editTextUsername uses a separate dispatcher that also receives the binding.
            ViewUtils2.validateViewWith(editTextEmail, RegistrationValidationCallback(this@RegistrationFragment, 0))
            ViewUtils2.validateViewWith(editTextPhone, RegistrationValidationCallback(this@RegistrationFragment, 1))
            ViewUtils2.validateViewWith(editTextUsername, ChatLambdaDispatcher(22, this@RegistrationFragment, this))
            val termsCheckbox = termsAndConditionsView
            val termsCheckedCallback = RegistrationValidationCallback(this@RegistrationFragment, 2)
            // The checkbox listener takes a (Boolean) -> Unit, so the dispatcher is cast to that
            // type. It is built from the index-2 validator and the checkbox itself, and it
            // receives the new checked state.
            termsCheckbox.setOnCheckedChangeListener(LambdaDispatcher(5, termsCheckedCallback, termsCheckbox) as (Boolean) -> Unit)
            presenter.a = this@RegistrationFragment
        }
    }

    override fun onDestroyView() {
        // The holder is called in onDestroyView, pairing with the registration in onViewCreated,
        // so a view recreated from the back stack registers again.
        presenter.g()
        super.onDestroyView()
    }

    override fun hideProgress() {
        // Only the soft keyboard is dismissed, with formContainer passed as the view.
        ViewUtils2.hideKeyboard(binding.formContainer)
    }

    fun showLoginFragment() {
        requireActivity().let {
            // A new LoginFragment is created on every call but is only used on the add path.
            val loginFragment = LoginFragment()
            val tag = LoginFragment::class.simpleName!!
            // Suppose the back stack holds an entry named after LoginFragment followed by later
            // entries. A pop with flag 0 removes just those later entries, leaving LoginFragment
            // on top. The entry is found by its back-stack name, which the add path below sets to
            // the same tag.
            if (it.supportFragmentManager
                    .findFragmentByTag(tag) != null
            ) {
                it.supportFragmentManager.popBackStack(tag, 0)
            } else {
                val transaction = it.supportFragmentManager.beginTransaction()
                transaction.add(R.id.login_fragment_container, loginFragment, tag)
                transaction.addToBackStack(tag)
                // commitAllowingStateLoss avoids an exception when the activity state is already
                // saved, but the transaction is lost if the activity is later restored from that
                // state.
                transaction.commitAllowingStateLoss()
            }
        }
    }
}
