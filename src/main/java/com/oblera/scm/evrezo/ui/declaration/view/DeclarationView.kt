/*
 * Custom view where the user picks a private or company legal type and, for a company, enters a
 * name and tax number. Outside edit mode, construction first builds the presenter from services
 * taken from the generated component. It then inflates view_account_declaration, requires each
 * child view (throwing if one is absent) and stores them in binding. Radio buttons and text fields
 * report changes through listeners built with this view and an index; updateNextButtonState
 * decides whether the next button is enabled. The presenter is attached on window attach and
 * detached on detach.
 */
package com.oblera.scm.evrezo.ui.declaration.view

import account.SetLegalInfo
import app.forms.IoSchedulerProvider as AccountStore
import account3.AccountType2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.clicks2.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.declaration.listeners.DeclarationCheckListener
import app.declaration.listeners.DeclarationTextWatcher
import declarationlisteners.DeclarationViewInjector
import app.di.WorkerComponent as ViewComponentImpl
import app.dispatch2.AppDependencies
import infodialog.InfoDialogListener
import app.holder.ServiceHolder
import app.taxform.DeclarationDependencies
import app.ui.util.emptyToNull
import app.events.Utils

class DeclarationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    GeneratedComponentManager<Any> {

    val binding: AppDependencies
    var componentManagerImpl: ViewComponentManager? = null
    /**
     * Left unset in edit mode, because init skips building it there.
     */
    lateinit var presenter: DeclarationDependencies
    /**
     * Set before the build so the presenter is built at most once per instance.
     */
    var injected: Boolean = false

    init {
        if (!isInEditMode && !injected) {
            injected = true
            // Builds the presenter from the view's generated component
            val viewComponent = generatedComponent() as DeclarationViewInjector as ViewComponentImpl
            val singletonComponent = viewComponent.appComponent
            // The account gateway and service holder from the singleton component feed
            // SetLegalInfo; the store and the activity's tracker complete the presenter.
            val setLegalInfo = SetLegalInfo(
                singletonComponent.accountGateway(),
                singletonComponent.serviceHolderProvider.get() as ServiceHolder,
            )
            val accountStore = singletonComponent.offersProvider.get() as AccountStore
            val tracker = viewComponent.activityComponent.eventTracker()
            presenter = DeclarationDependencies(setLegalInfo, accountStore, tracker)
        }

        // Inflated with this as parent so layout params resolve, but attached by the separate
        // addView call.
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_declaration, this, false)
        addView(view)
        val buttonDeclaration = Utils.findDescendantView(view, R.id.buttonDeclaration) as MaterialButton?
            ?: missing(view, R.id.buttonDeclaration)
        val declarationCompanyName = Utils.findDescendantView(view, R.id.declarationCompanyName) as TextInputLayout?
            ?: missing(view, R.id.declarationCompanyName)
        val declarationCompanyNameValue =
            Utils.findDescendantView(view, R.id.declarationCompanyNameValue) as TextInputEditText?
                ?: missing(view, R.id.declarationCompanyNameValue)
        // Container, description, radio group and title container are only checked for presence;
        // their references are dropped.
        Utils.findDescendantView(view, R.id.declarationContainer) as MaterialCardView?
            ?: missing(view, R.id.declarationContainer)
        Utils.findDescendantView(view, R.id.declarationDescription) as MaterialTextView?
            ?: missing(view, R.id.declarationDescription)
        val declarationInfoIcon = Utils.findDescendantView(view, R.id.declarationInfoIcon) as ImageView?
            ?: missing(view, R.id.declarationInfoIcon)
        Utils.findDescendantView(view, R.id.declarationRadionGroup) as RadioGroup?
            ?: missing(view, R.id.declarationRadionGroup)
        val declarationTaxNumber = Utils.findDescendantView(view, R.id.declarationTaxNumber) as TextInputLayout?
            ?: missing(view, R.id.declarationTaxNumber)
        val declarationTaxNumberValue = Utils.findDescendantView(view, R.id.declarationTaxNumberValue) as TextInputEditText?
            ?: missing(view, R.id.declarationTaxNumberValue)
        Utils.findDescendantView(view, R.id.declarationTitleContainer) as LinearLayout?
            ?: missing(view, R.id.declarationTitleContainer)
        val radioDeclarationCompany = Utils.findDescendantView(view, R.id.radioDeclarationCompany) as RadioButton?
            ?: missing(view, R.id.radioDeclarationCompany)
        val radioDeclarationPrivate = Utils.findDescendantView(view, R.id.radioDeclarationPrivate) as RadioButton?
            ?: missing(view, R.id.radioDeclarationPrivate)
        // Position sets the accessors: first button, third company name field, fourth info icon,
        // sixth tax field, seventh company radio, eighth private radio.
        binding = AppDependencies(
            view as ConstraintLayout,
            buttonDeclaration,
            declarationCompanyName,
            declarationCompanyNameValue,
            declarationInfoIcon,
            declarationTaxNumber,
            declarationTaxNumberValue,
            radioDeclarationCompany,
            radioDeclarationPrivate,
            11,
        )
        // Indices 0 and 1 tell the company and private radios apart in the shared listener class;
        // both get the binding.
        radioDeclarationCompany.setOnCheckedChangeListener(DeclarationCheckListener(0, this, binding))
        radioDeclarationPrivate.setOnCheckedChangeListener(DeclarationCheckListener(1, this, binding))
        // Indices 0 and 1 tell the tax field and company name field apart.
        declarationTaxNumberValue.addTextChangedListener(DeclarationTextWatcher(this, 0))
        declarationCompanyNameValue.addTextChangedListener(DeclarationTextWatcher(this, 1))
    }

    private fun missing(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Created on the first call and reused afterwards; init reaches here before binding exists.
     */
    override fun generatedComponent(): Any {
        if (componentManagerImpl == null) {
            componentManagerImpl = ViewComponentManager(this, false)
        }
        return componentManagerImpl!!.generatedComponent()
    }

    fun getEnteredCompanyName(): String? {
        return (binding.third as TextInputEditText).text.toString().emptyToNull()
    }

    /**
     * Safe calls make a null Editable yield null as well.
     */
    fun getEnteredTaxNumber(): String? {
        return (binding.sixth as TextInputEditText).text?.toString()?.emptyToNull()
    }

    /**
     * Any state other than company checked, including neither radio checked, yields PRIVATE.
     */
    fun getSelectedLegalType(): AccountType2 {
        return if ((binding.seventh as RadioButton).isChecked) {
            AccountType2.COMPANY
        } else {
            AccountType2.PRIVATE
        }
    }

    /**
     * Replaces any earlier click listener on the button with one built from both callbacks and
     * this view.
     */
    fun setNextClickListener(screen: (Any?) -> Any?, type: (() -> Any?)?) {
        (binding.first as MaterialButton).setOnClickListener(
            ClickHandler(
                type,
                this,
                screen,
                15,
            ),
        )
    }

    /**
     * Example: private checked enables it whatever the fields hold; company checked with tax "123"
     * and name "   " leaves it disabled because the name is blank; neither checked disables it.
     */
    fun updateNextButtonState() {
        binding.apply {
            (first as MaterialButton).isEnabled = (eighth as RadioButton).isChecked || (
                (
                    (seventh as RadioButton).isChecked &&
                        (sixth as TextInputEditText).text?.isNotBlank() == true &&
                        (third as TextInputEditText).text?.isNotBlank() == true
                    )
                )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reassigned on every attach, so a view that is detached and re-attached reconnects.
        presenter.a = this
    }

    override fun onDetachedFromWindow() {
        // Detached before the superclass detach so callbacks stop while the view is off the
        // window.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * The info icon click is given the caller's child fragment manager and index 1.
     */
    fun setInfoDialog(childFragmentManager: FragmentManager) {
        (binding.fourth as ImageView).setOnClickListener(InfoDialogListener(1, childFragmentManager))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
