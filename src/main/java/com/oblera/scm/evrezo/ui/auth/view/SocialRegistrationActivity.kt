/*
 * Shows a confirmation form for registering through a Facebook or Google login and works with
 * SocialAuthViewModel as its presenter. onCreate binds every required view, failing with the name
 * of the first missing one, then wires the toolbar, consent texts, click dispatchers and
 * validators. It then loads the SocialRegistrationData extra into the presenter and attaches this
 * activity as its view. The data's connectAccounts flag picks one of two layouts: linking accounts
 * hides the separate email line and writes a description naming the email and provider, while
 * otherwise the password field is hidden and the email shown alone. setErrorResult reports a
 * failure through a custom result code, and onDestroy detaches the view from the presenter before
 * the superclass teardown.
 */
package com.oblera.scm.evrezo.ui.auth.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider.Factory

import bindings.ScreenBinding
import app.lambdas.LambdaDispatcher
import app.clicks2.ClickDispatcher
import app.ui.animation.LoadingDialog
import com.oblera.iberica.evrezo.databinding.IncludeToolbarBinding as ToolbarBinding
import app.clicks.ActivityInjector as ContextAvailableListener
import app.clicks.OnClickDispatcher
import app.login2.RegistrationView
import app.login2.SocialAuthViewModel
import app.login2.SocialRegistrationValidator
import app.ui.util.ViewUtils2
import app.forms.InputFieldValidators

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

import app.events.h_2
import javax.inject.Inject
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import social.SocialRegistrationData

class SocialRegistrationActivity : AppCompatActivity(), RegistrationView, GeneratedComponentManager<Any> {
    private var contextHolder: SavedStateHandleHolder? = null
    @Volatile private var componentManagerInstance: ActivityComponentManager? = null
    /**
     * Gets the registration data and this activity as its view in onCreate, and is detached from
     * the view in onDestroy.
     */
    @Inject lateinit var presenter: SocialAuthViewModel
    @Inject lateinit var registrationData: InputFieldValidators
    @Inject lateinit var termsAndConsentProvider: TermsAndConsentProvider
    private val componentManagerLock = Any()
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 6))
    }

    fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops a second thread from creating another.
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory so view models come from the Hilt activity factory.
     */
    override val defaultViewModelProviderFactory: Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onDestroy() {
        // Detaches this activity from the presenter before the superclass teardown and holder
        // clearing run.
        presenter.detachView()
        onDestroyInternal()
    }

    /**
     * Returns true for every item, so no menu item reaches the superclass; only the home (up) item
     * finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Stores an error for the caller without finishing the activity; the result is delivered only
     * once the activity finishes. A null message is replaced by the error_happened string.
     */
    fun setErrorResult(errorMessage: String?) {
        val intent = Intent()
        intent.putExtra(
            "registration_error_message_key",
            errorMessage ?: getString(R.string.error_happened)
        )
        // 8593411 is a custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0),
        // so the caller can tell this failure apart from both.
        setResult(8593411, intent)
    }

    /**
     * Assigned in onCreate once every view is found; the branches that follow reach the
     * description, email and password views through it.
     */
    lateinit var binding: ScreenBinding
    val inputFilter: LoadingDialog = LoadingDialog('\u0000', 15)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it runs the superclass onCreate and prepares the saved-state holder
        // before any view or injected field is used.
        injectAndCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_social_registration, null, false)
        // Bind the layout views; a missing one is reported by its resource name
        var missingViewId = R.id.cancel_button
        val cancelButton = h_2.g(view, R.id.cancel_button) as MaterialButton?
        if (cancelButton != null) {
            missingViewId = R.id.confirm_button
            val confirmButton = h_2.g(view, R.id.confirm_button) as MaterialButton?
            if (confirmButton != null) {
                missingViewId = R.id.custom_toolbar
                val toolbarView = h_2.g(view, R.id.custom_toolbar) as View?
                if (toolbarView != null) {
                    val toolbar = toolbarView as MaterialToolbar
                    // The included toolbar layout has the toolbar itself as its root, so the same
                    // view is passed as both root and toolbar.
                    val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                    missingViewId = R.id.description
                    val description = h_2.g(view, R.id.description) as MaterialTextView?
                    if (description != null) {
                        missingViewId = R.id.description_email
                        val descriptionEmail = h_2.g(view, R.id.description_email) as MaterialTextView?
                        if (descriptionEmail != null) {
                            missingViewId = R.id.password_input_layout
                            val passwordInputLayout = h_2.g(view, R.id.password_input_layout) as TextInputLayout?
                            if (passwordInputLayout != null) {
                                missingViewId = R.id.password_text_input_edit_text
                                val passwordEditText =
                                    h_2.g(view, R.id.password_text_input_edit_text) as TextInputEditText?
                                if (passwordEditText != null) {
                                    missingViewId = R.id.progress_bar
                                    // The progress bar must exist in the layout but is not kept in
                                    // the binding.
                                    if (h_2.g(view, R.id.progress_bar) as LinearProgressIndicator? != null) {
                                        missingViewId = R.id.registration_newsletter_checkbox_field
                                        val newsletterCheckBox =
                                            h_2.g(view, R.id.registration_newsletter_checkbox_field) as MaterialCheckBox?
                                        if (newsletterCheckBox != null) {
                                            missingViewId = R.id.registration_newsletter_text_field
                                            val newsletterText =
                                                h_2.g(view, R.id.registration_newsletter_text_field) as MaterialTextView?
                                            if (newsletterText != null) {
                                                missingViewId = R.id.registration_term_checkbox_field
                                                val registrationTermField =
                                                    h_2.g(view, R.id.registration_term_checkbox_field) as CheckboxWithInlineErrorField?
                                                if (registrationTermField != null) {
                                                    missingViewId = R.id.scroll_view
                                                    val scrollView = h_2.g(view, R.id.scroll_view) as ScrollView?
                                                    if (scrollView != null) {
                                                        binding = ScreenBinding(
                                                            view as LinearLayout, cancelButton, confirmButton, toolbarBinding,
                                                            description, descriptionEmail, passwordInputLayout, passwordEditText,
                                                            newsletterCheckBox, newsletterText, registrationTermField, scrollView, 1
                                                        )
                                                        // The binding is set up and the scroll view prepared
                                                        // before the root becomes the content view.
                                                        ViewUtils2.setupBinding(this, binding)
                                                        ViewUtils2.setupScrollView(binding.scrollView as ScrollView)
                                                        setContentView(binding.root as LinearLayout)
                                                        // The bound toolbar becomes the action bar, which
                                                        // gets an up button and the social confirmation
                                                        // title when present.
                                                        setSupportActionBar((binding.toolbar as ToolbarBinding).toolbar as MaterialToolbar)
                                                        val supportActionBar = supportActionBar
                                                        if (supportActionBar != null) {
                                                            supportActionBar.setDisplayHomeAsUpEnabled(true)
                                                            supportActionBar.setTitle(getString(R.string.social_registration_confirm_title))
                                                        }
                                                        // The provider fills in the newsletter label and the
                                                        // text beside the terms checkbox.
                                                        termsAndConsentProvider.setNewsLetterSubscriptionText(
                                                            this,
                                                            binding.newsletterText as MaterialTextView
                                                        )
                                                        termsAndConsentProvider.setRegistrationTermsAcceptSectionText(
                                                            this,
                                                            (binding.termsCheckboxField as CheckboxWithInlineErrorField).getTextView()
                                                        )
                                                        // The confirm listener gets both the activity and
                                                        // this binding, while the cancel listener gets only
                                                        // the activity.
                                                        val currentBinding = binding
                                                        (currentBinding.confirmButton as MaterialButton).setOnClickListener(
                                                            ClickDispatcher(4, this, currentBinding)
                                                        )
                                                        (currentBinding.cancelButton as MaterialButton).setOnClickListener(
                                                            OnClickDispatcher(9, this)
                                                        )
                                                        // Password text changes feed one
                                                        // SocialRegistrationValidator; terms checkbox
                                                        // changes reach a second one through
                                                        // LambdaDispatcher, which also holds the field.
                                                        ViewUtils2.onTextChanged(
                                                            binding.passwordInputLayout as TextInputLayout,
                                                            SocialRegistrationValidator(this, 0)
                                                        )
                                                        val termsField = binding.termsCheckboxField as CheckboxWithInlineErrorField
                                                        val termsValidator = SocialRegistrationValidator(this, 1)
                                                        termsField.setOnCheckedChangeListener(
                                                            LambdaDispatcher(5, termsValidator, termsField) as (Boolean) -> Unit
                                                        )
                                                        val parcelableExtra: Parcelable? =
                                                            intent.getParcelableExtra("registration_intent_key_data")
                                                        // The extra is required: without it the !! throws
                                                        // NullPointerException, and a Parcelable of another
                                                        // type throws ClassCastException. The data must be
                                                        // set before the view is attached, because the
                                                        // branch below reads it.
                                                        presenter.data = parcelableExtra!! as SocialRegistrationData
                                                        val registrationPresenter = presenter
                                                        registrationPresenter.view = this
                                                        // True means linking accounts: the email line is
                                                        // hidden and the description names email and
                                                        // provider; false hides the password field and shows
                                                        // only the email.
                                                        if (registrationPresenter.data.connectAccounts) {
                                                            // The view is read back from the presenter and cast
                                                            // to this activity type to reach its binding; a null
                                                            // view skips the step.
                                                            val registrationView = registrationPresenter.view as RegistrationView?
                                                            if (registrationView != null) {
                                                                ViewUtils2.setVisible(
                                                                    (registrationView as SocialRegistrationActivity).binding.descriptionEmail as MaterialTextView,
                                                                    false
                                                                )
                                                            }
                                                            val registrationView2 = registrationPresenter.view as RegistrationView?
                                                            if (registrationView2 != null) {
                                                                val email = registrationPresenter.data.email
                                                                val loginType = registrationPresenter.data.loginType
                                                                val activity = registrationView2 as SocialRegistrationActivity
                                                                val provider = activity.termsAndConsentProvider
                                                                // Picks the localized provider name; any other login
                                                                // type leaves the provider blank in the description.
                                                                val providerName = if (loginType == LoginTypeFacebook.facebook) {
                                                                    activity.getString(R.string.facebook)
                                                                } else if (loginType == LoginTypeGoogle.google) {
                                                                    activity.getString(R.string.google)
                                                                } else {
                                                                    ""
                                                                }
                                                                // Formats the description with the email first and
                                                                // the provider name second, e.g. the user's email
                                                                // and R.string.facebook for a Facebook login.
                                                                val confirmDescription = activity.getString(
                                                                    R.string.social_connect_confirm_description,
                                                                    email,
                                                                    providerName
                                                                )
                                                                // setTextWithEmail gets both the raw email and the
                                                                // formatted text, along with the text view to fill.
                                                                provider.setTextWithEmail(
                                                                    activity, email, confirmDescription,
                                                                    activity.binding.description as MaterialTextView
                                                                )
                                                                // Returns once the description is set; the return
                                                                // after both branches covers a null view.
                                                                return
                                                            }
                                                        } else {
                                                            val registrationView = registrationPresenter.view as RegistrationView?
                                                            if (registrationView != null) {
                                                                // Without account linking no password is asked for,
                                                                // so its layout is hidden.
                                                                ViewUtils2.setVisible(
                                                                    (registrationView as SocialRegistrationActivity).binding.passwordInputLayout as TextInputLayout,
                                                                    false
                                                                )
                                                            }
                                                            val registrationView2 = registrationPresenter.view as RegistrationView?
                                                            if (registrationView2 != null) {
                                                                val email = registrationPresenter.data.email
                                                                // The email goes into descriptionEmail as plain
                                                                // text, and description keeps its layout text.
                                                                val activity = registrationView2 as SocialRegistrationActivity
                                                                (activity.binding.descriptionEmail as MaterialTextView).text = email
                                                                return
                                                            }
                                                        }
                                                        return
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
        // Reached only when one of the required view lookups returned null.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextHolder = componentManager().savedStateHandleHolder
        // An invalid holder gets the activity's default view-model creation extras before any view
        // model is requested.
        if (this.contextHolder!!.isInvalid) {
            this.contextHolder!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun onDestroyInternal() {
        super.onDestroy()
        // The holder is cleared only if injectAndCreate set it.
        if (this.contextHolder != null) {
            this.contextHolder!!.clear()
        }
    }
}
