/*
 * Shows a form that adds a new address, or edits one when an AddressModel arrives in the intent.
 * Hilt injects the presenter, field validators and terms provider through a context-available
 * listener. The activity binds itself to the presenter as its view. Pressing Done locks the form,
 * shows progress and hands the data to the presenter. The form stays locked until showForm is
 * called, and failures come back through showSnackbar.
 */
package com.oblera.scm.evrezo.ui.account.view

import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.forms.InputFieldValidators
import app.ui.util.applyRootMargins
import app.ui.util.bindTextInput
import app.ui.util.showSnackbar
import javax.inject.Inject
import ui.binding.AccountAddressChangeBinding
import account.address.AccountAddressChangePresenter
import account.address.AccountAddressChangeView

@AndroidEntryPoint
class AccountAddressChangeActivity :
    AppCompatActivity(),
    AccountAddressChangeView,
    GeneratedComponentManager<Any> {

    /** Hilt's base members, which app.contact.chat.ActivityInjector (kind 4) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Created on first use, so the component is only built when Hilt asks for it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Registered in the constructor so it fires inside super.onCreate, before onCreate reads
     * presenter, inputValidator or termsAndConsentProvider; reading them earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        addOnContextAvailableListener(app.contact.chat.ActivityInjector(this, 4))
    }

    @Inject
    lateinit var presenter: AccountAddressChangePresenter

    @Inject
    override lateinit var inputValidator: InputFieldValidators

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider
    lateinit var binding: AccountAddressChangeBinding

    /**
     * Undoes the lock the Done click applies: it hides the progress indicator and re-enables every
     * field, the checkbox and the button.
     */
    override fun showForm() {
        with(binding) {
            progressIndicator.visibility = View.INVISIBLE
            inputLayoutAddressName.isEnabled = true
            inputLayoutZipCode.isEnabled = true
            inputLayoutCity.isEnabled = true
            inputLayoutStreet.isEnabled = true
            checkboxAccept.isEnabled = true
            buttonDone.isEnabled = true
        }
    }

    /**
     * A null message falls back to the generic retry string.
     */
    override fun showSnackbar(message: String?) {
        showSnackbar(this.binding.root, message ?: getString(R.string.try_again_gentle))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before applyRootMargins and setContentView use its root.
        binding = AccountAddressChangeBinding.inflate(layoutInflater)
        applyRootMargins(this, this.binding)
        setContentView(this.binding.root)
        // Null when no address was passed, which puts the screen in add mode; every later branch
        // keys off this value.
        val addressForEdit = (intent.extras?.getParcelable<AddressModel>("address_for_edit"))

        with(binding) {
            addressForEdit?.let {
                with(it) {
                    // Only non-null fields are written, so missing parts leave their inputs empty.
                    // The zip code is parsed to an Int and set as that number's decimal text.
                    addressName?.let { editTextAddressName.setText(it) }
                    zipcode?.toInt()?.let { editTextZipCode.setText(it.toString()) }
                    city?.let { editTextCity.setText(it) }
                    street?.let { editTextStreet.setText(it) }
                }
            }

            setSupportActionBar(toolbar.root)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                // The title is chosen by mode: modify when an address was passed, add otherwise.
                val titleResId = addressForEdit != null
                title = when (titleResId) {
                    true -> getString(R.string.account_modify_address)
                    false -> getString(R.string.account_add_address)
                }
            }

            // Binds before any listener below can trigger presenter calls.
            presenter.bind(this@AccountAddressChangeActivity)
            val checkboxAccept = this.checkboxAccept
            // Each input layout checks its text with the matching validator method, passed as a
            // function reference.
            with(inputValidator) {
                inputLayoutAddressName.bindTextInput(::isAddressNameValid)
                inputLayoutZipCode.bindTextInput(::isZipCodeValid)
                inputLayoutCity.bindTextInput(::isCityValid)
                inputLayoutStreet.bindTextInput(::isStreetValid)
            }
            // The provider marks the clickable part of this span so it opens the GDPR terms with
            // the given title and URL. The span is then set on the checkbox over the plain text
            // set first.
            val privacyString =
                SpannableString(getString(R.string.account_modify_address_terms))
            val termsLabel = getString(R.string.account_modify_address_terms_clickable_part)
            val termsTitle = getString(R.string.gdpr_terms_fragment_title)
            val termsUrl = getString(R.string.registration_terms_gdpr_url)
            termsAndConsentProvider.setSpannableTermsString(
                this@AccountAddressChangeActivity,
                privacyString,
                termsLabel,
                termsTitle,
                termsUrl
            )
            checkboxAccept.getTextView().text = getString(R.string.account_modify_address_terms)
            checkboxAccept.setSpannableText(privacyString)
            // Each check change runs the terms validation again on the checkbox.
            checkboxAccept.setOnCheckedChangeListener {
                inputValidator.isTermsChecked(checkboxAccept)
            }

            // Locks every input before saving, so a second tap cannot start a second save while
            // one is pending.
            buttonDone.setOnClickListener {
                binding.progressIndicator.visibility = View.VISIBLE
                binding.inputLayoutAddressName.isEnabled = false
                binding.inputLayoutZipCode.isEnabled = false
                binding.inputLayoutCity.isEnabled = false
                binding.inputLayoutStreet.isEnabled = false
                binding.checkboxAccept.isEnabled = false
                binding.buttonDone.isEnabled = false
                // this is the binding, the receiver of the enclosing with. The address id is null
                // in add mode, the flag tells the presenter it is an edit, and the last argument
                // is the checkbox's current state.
                presenter.saveAddress(
                    this,
                    addressForEdit?.addressId,
                    (addressForEdit != null),
                    (binding.checkboxAccept.binding.checkbox as MaterialCheckBox).isChecked
                )
            }
        }
    }

    /**
     * Unbinds before super.onDestroy so the presenter lets go of this view before it is destroyed.
     */
    override fun onDestroy() {
        presenter.unbind()
        super.onDestroy()
    }

    /**
     * Up navigation closes the screen. Every item is reported as handled, whatever its id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
