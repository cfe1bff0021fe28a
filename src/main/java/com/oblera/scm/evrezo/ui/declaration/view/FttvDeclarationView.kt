/*
 * Hosts a declaration form where the user picks private or company status and enters a company
 * name and tax number, acting as the DeclarationView2 side of a DeclarationPresenter2. The
 * constructor pulls the presenter and its helpers from the Hilt-generated component before
 * inflating the layout, except in edit mode. onAttachedToWindow hands this view to the presenter,
 * fills in the account email and wires listeners onto the radio buttons, text fields and buttons.
 * onDetachedFromWindow removes the two text watchers and calls presenter.detach(). The overridden
 * setters are the view calls available to the presenter once it holds this view, toggling
 * visibility, text, enabled state and error colouring.
 */
package com.oblera.scm.evrezo.ui.declaration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import account.SetLegalInfo
import app.account4.AccountProvider
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.declaration.listeners.CompanyNameTextWatcher
import app.declaration.listeners.FttvDeclarationClickListener
import app.declaration.listeners.FttvDeclarationComponent
import app.declaration.listeners.FttvDeclarationScreen
import app.declaration.listeners.ProPartCheckedListener
import app.declaration.listeners.RadioSelectionClickListener
import app.di.ActivityComponent
import app.di.NetworkComponent
import app.di.WorkerComponent
import app.forms.ExternalLinkIntentFactory
import app.forms.InputFieldValidators
import app.forms.IoSchedulerProvider
import dagger.hilt.internal.GeneratedComponentManager
import app.holder.ServiceHolder
import app.taxform.DeclarationPresenter2
import app.taxform.DeclarationView2
import app.ui.callbacks.ActionLambda
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.AlertBanner
import ui.binding.ListingFormBinding

/**
 * View showing the FTTV declaration form.
 */
class FttvDeclarationView : ConstraintLayout, DeclarationView2, GeneratedComponentManager<Any> {
    /**
     * Created lazily by generatedComponent(), which the constructor calls, so it exists before any
     * injected field is read.
     */
    private lateinit var componentManager: ViewComponentManager
    /**
     * Guards the one-time injection block in the constructor.
     */
    private var injected = false
    /**
     * Holds the exact watcher instance added on attach so detach can remove that same object; null
     * while detached.
     */
    private var companyNameWatcher: CompanyNameTextWatcher? = null
    private var taxNumberWatcher: CompanyNameTextWatcher? = null
    /**
     * Stays null until setScreen assigns it.
     */
    var screen: FttvDeclarationScreen? = null
        private set
    /**
     * Assigned only inside the constructor's injection block, which is why both lifecycle
     * callbacks check isInEditMode before touching it.
     */
    lateinit var presenter: DeclarationPresenter2
    lateinit var inputValidator: InputFieldValidators
    lateinit var activityContext: Context
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory
    /**
     * Filled on attach with the tax number layout first, then the company name layout.
     */
    lateinit var layoutList: ArrayList<TextInputLayout>
    val binding: ListingFormBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // In edit mode the whole block is skipped, leaving presenter, inputValidator,
        // activityContext and urlViewIntentFactory uninitialised; only the binding is created.
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                // The generated component is cast first to FttvDeclarationComponent and then to
                // WorkerComponent; a component that is not both throws ClassCastException here.
                val appSubComponent =
                    (generatedComponent() as FttvDeclarationComponent) as WorkerComponent
                val networkComponent: NetworkComponent = appSubComponent.appComponent
                val activityComponent: ActivityComponent = appSubComponent.activityComponent
                activityContext = activityComponent.activity
                // Each provider result is cast to the exact type the presenter constructor takes,
                // and SetLegalInfo is built from the account gateway plus the account settings.
                presenter = DeclarationPresenter2(
                    networkComponent.fieldConfigProvider.get() as AccountProvider,
                    SetLegalInfo(
                        networkComponent.createAccountGateway(),
                        networkComponent.accountSettings.get() as ServiceHolder
                    ),
                    networkComponent.offersProvider.get() as IoSchedulerProvider,
                    activityComponent.createAdDeps()
                )
                inputValidator = InputFieldValidators
                // activityContext comes from the activity component rather than the view's own
                // context and is used later for the error colours.
                urlViewIntentFactory = activityComponent.createActivityHelper()
            }
        }
        // Inflated with attachToParent true, so the form's children are added directly to this
        // ConstraintLayout.
        binding = ListingFormBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The ViewComponentManager is created on the first call and reused afterwards, so every caller
     * gets the same generated component.
     */
    override fun generatedComponent(): Any? {
        if (!::componentManager.isInitialized) {
            componentManager = ViewComponentManager(
                this,
                false
            )
        }
        return componentManager.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // Links the presenter to this view; onDetachedFromWindow pairs this with
            // presenter.detach().
            presenter.a = this
            // The email is read synchronously from the presenter's account provider each time the
            // view is attached.
            setEmailAddressInDescription(
                presenter.accountProvider.fetchAccountDetails().email
            )
            binding.fttvInfo.title.setText(R.string.fttv_info_alert_title)
            binding.fttvInfo.descriptionView.setText(R.string.fttv_info_alert_description)
            binding.fttvInfo.linkView.setOnClickListener(
                FttvDeclarationClickListener(
                    this,
                    1
                )
            )
            val formTextInputs = arrayOf<TextInputLayout>(
                binding.declarationTaxNumber,
                binding.declarationCompanyName
            )
            binding.permanentAlert.infoText.setText(R.string.fttv_permanent_alert_description)
            // Both radio buttons use the same listener class, told apart only by the integers 0
            // and 1.
            binding.radioDeclarationPrivate.setOnCheckedChangeListener(ProPartCheckedListener(this, 0))
            binding.radioDeclarationCompany.setOnCheckedChangeListener(ProPartCheckedListener(this, 1))
            // New watchers are made on every attach and stored in fields, so the matching detach
            // removes exactly these; without removal, a re-attach would stack a second watcher on
            // each field.
            val companyWatcher = CompanyNameTextWatcher(this, 0)
            val taxWatcher = CompanyNameTextWatcher(this, 1)
            companyNameWatcher = companyWatcher
            taxNumberWatcher = taxWatcher
            binding.declarationCompanyNameValue
                .addTextChangedListener(companyWatcher)
            binding.declarationTaxNumberValue
                .addTextChangedListener(taxWatcher)
            binding.cancelButton.setOnClickListener(
                FttvDeclarationClickListener(
                    this,
                    0
                )
            )
            // The declaration and save buttons share RadioSelectionClickListener with the binding,
            // distinguished by 0 and 1.
            binding.declarationButton.setOnClickListener(
                RadioSelectionClickListener(
                    this,
                    binding,
                    0
                )
            )
            binding.saveButton.setOnClickListener(
                RadioSelectionClickListener(
                    this,
                    binding,
                    1
                )
            )
            // Copies the two layouts into a mutable list, then binds each one with an ActionLambda
            // carrying this view.
            layoutList = ViewUtils2.mutableArrayListOf(*formTextInputs)
            for (layout in layoutList) {
                ViewUtils2.bindTextInput(layout, ActionLambda(25, this))
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            // let skips a field whose watcher was never stored; the fields are nulled only after
            // removal.
            companyNameWatcher?.let { binding.declarationCompanyNameValue.removeTextChangedListener(it) }
            taxNumberWatcher?.let { binding.declarationTaxNumberValue.removeTextChangedListener(it) }
            companyNameWatcher = null
            taxNumberWatcher = null
            presenter.detach()
        }
        // The superclass call comes after the cleanup.
        super.onDetachedFromWindow()
    }

    override fun setCancelButtonVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.cancelButton, visible)
    }

    override fun setCompanyName(companyName: String?) {
        binding.declarationCompanyNameValue.setText(companyName)
    }

    override fun setDeclarationButtonVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.declarationButton, visible)
    }

    override fun setDeclarationCardViewVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.declarationCard, visible)
    }

    override fun setDeclarationIsPermanentAlertVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.permanentAlert.root, visible)
    }

    override fun setEmailAddressInDescription(email: String) {
        // The whole description is rebuilt on each call, with the email as the format argument of
        // fttv_declaration_description.
        binding.declarationDescription.text = context.getString(R.string.fttv_declaration_description, email)
    }

    override fun setRadioGroupEnabled(enabled: Boolean) {
        // Both radio buttons are enabled or disabled together, never one alone.
        binding.radioDeclarationCompany.isEnabled = enabled
        binding.radioDeclarationPrivate.isEnabled = enabled
    }

    override fun setRadioGroupNotSelectedErrorVisibility(visible: Boolean) {
        // true recolours the description with error_main and shows the inline error; false
        // restores text_secondary and hides it.
        if (visible) {
            binding.declarationDescription.setTextColor(activityContext.getColor(R.color.error_main))
        } else {
            binding.declarationDescription.setTextColor(activityContext.getColor(R.color.text_secondary))
        }
        ViewUtils2.setVisibleOrGone(
            binding.declarationRadioGroupInlineError, visible
        )
    }

    override fun setSaveButtonVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.saveButton, visible)
    }

    fun setScreen(screen: FttvDeclarationScreen) {
        this.screen = screen
    }

    override fun setTaxNumber(taxNumber: String?) {
        binding.declarationTaxNumberValue.setText(taxNumber)
    }

    fun showErrorBanner(message: String?) {
        // A null message falls back to the try_again_gentle string resolved from the banner's own
        // context.
        val banner: AlertBanner = binding.errorAlert
        if (message != null) {
            banner.showMessage(message)
        } else {
            // The retry text is shown after the banner's 500 ms delay.
            banner.showMessage(banner.context.getString(R.string.try_again_gentle))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
