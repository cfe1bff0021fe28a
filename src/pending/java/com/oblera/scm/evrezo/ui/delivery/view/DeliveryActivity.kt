/*
 * Hosts a delivery order form with address, invoice and personal-data sections, all built from the
 * inflated layout binding. During onCreate the mandatory fields are grouped into lists, each field
 * gets a field callback and a numbered text watcher, and the presenter receives the DeliveryData
 * from the launching intent before the view is bound to it. The address section switches between a
 * saved address and blank entry, adding or removing the name field from the mandatory address
 * list. The validation, scrolling and card-visibility helpers take or read that shared state, and
 * the presenter is detached when the activity is destroyed.
 */
package com.oblera.scm.evrezo.ui.delivery.view

import addresses.Address
import analytics.PageEvent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import contracts.ResultContract
import databinding.ActivityDeliveryBinding
import datastore.DeliveryDataStore
import delivery.BaseDeliveryActivity
import delivery.DeliveryCallbacks
import delivery.DeliveryClickListener
import delivery.DeliveryFieldCallback
import delivery.DeliveryTextWatcher
import entities.DeliveryData
import extensions.addFieldListener
import extensions.scrollToView
import extensions.setVisible
import extensions.showSnackbar
import extensions.showSnackbarWithRes
import helpers.LifecycleHelper
import javax.inject.Inject
import presentation.DeliveryPresenter
import presentation.DeliveryView
import tracking.track
import utils.ClickableLinkMovementMethod
import utils.ConsentHelper
import utils.InputValidator

class DeliveryActivity : BaseDeliveryActivity(), DeliveryView {

    /**
     * Assigned in onCreate, and every other method reads it, so calling any of them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeliveryBinding
    @Inject
    lateinit var presenter: DeliveryPresenter
    val lifecycleHelper = LifecycleHelper()
    /**
     * Registering in a field initializer runs during construction, which meets the framework rule
     * that launchers be registered before the activity reaches STARTED.
     */
    val activityResultLauncher = registerForActivityResult(ResultContract(8), DeliveryCallbacks(this))
    @Inject
    lateinit var inputValidator: InputValidator
    @Inject
    var consentHelper: ConsentHelper? = null
    @Inject
    var deliveryDataStore: DeliveryDataStore? = null
    @Inject
    var termsAndConsentProvider: TermsAndConsentProvider? = null

    /**
     * This is a mutable ArrayList because fillAddressFields removes addressName and
     * resetAddressForm puts it back at the front.
     */
    lateinit var mandatoryAddressFields: ArrayList<TextInputLayout>
    lateinit var mandatoryInvoiceFields: ArrayList<TextInputLayout>
    lateinit var mandatoryPersonalFields: List<TextInputLayout>
    var optionalFields: List<TextInputLayout>? = null

    /**
     * Returns true for every item, so all menu items are reported as handled, but only the home
     * item finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }

        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityDeliveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar as MaterialToolbar)
        val actionBar = supportActionBar
        actionBar?.o(true)
        actionBar?.v(getString(R.string.delivery_page_toolbar_title))

        mandatoryAddressFields = arrayListOf(
            binding.addressName, binding.addressZip, binding.addressCity, binding.addressStreet
        )
        mandatoryInvoiceFields = arrayListOf(
            binding.invoiceName, binding.invoiceZip, binding.invoiceCity, binding.invoiceStreet
        )
        mandatoryPersonalFields = listOf(
            binding.personalDataInput
        )
        // Every mandatory field, whether address, invoice or personal, gets a
        // DeliveryFieldCallback built with the same argument, 0.
        for (field in mandatoryAddressFields) {
            addFieldListener(field, DeliveryFieldCallback(this, 0))
        }
        for (field in mandatoryInvoiceFields) {
            addFieldListener(field, DeliveryFieldCallback(this, 0))
        }
        for (field in mandatoryPersonalFields) {
            addFieldListener(field, DeliveryFieldCallback(this, 0))
        }
        optionalFields = listOf(
            binding.addressComment
        )
        // Twelve watchers are attached, each with its own integer. The dropdown is watched
        // directly, while the other fields are watched through their editText, which is skipped
        // when null.
        binding.addressName.editText?.addTextChangedListener(DeliveryTextWatcher(this, 3))
        binding.addressCity.editText?.addTextChangedListener(DeliveryTextWatcher(this, 4))
        binding.addressZip.editText?.addTextChangedListener(DeliveryTextWatcher(this, 5))
        binding.addressStreet.editText?.addTextChangedListener(DeliveryTextWatcher(this, 6))
        binding.addressComment.editText?.addTextChangedListener(DeliveryTextWatcher(this, 7))
        binding.selectionDropdown.addTextChangedListener(DeliveryTextWatcher(this, 8))
        binding.invoiceName.editText?.addTextChangedListener(DeliveryTextWatcher(this, 9))
        binding.invoiceCity.editText?.addTextChangedListener(DeliveryTextWatcher(this, 10))
        binding.invoiceStreet.editText?.addTextChangedListener(DeliveryTextWatcher(this, 11))
        binding.invoiceZip.editText?.addTextChangedListener(DeliveryTextWatcher(this, 0))
        binding.invoiceTaxNumber.editText?.addTextChangedListener(DeliveryTextWatcher(this, 1))
        binding.personalDataInput.editText?.addTextChangedListener(DeliveryTextWatcher(this, 2))
        // The extra must be present and must be a DeliveryData. A missing extra fails the !! with
        // a NullPointerException, and any other type fails the cast, both during onCreate. The
        // data is assigned before bindView is called.
        presenter.deliveryData = intent.getParcelableExtra<Parcelable>("intent_key_data")!! as DeliveryData
        presenter.bindView(this)
        binding.orderButton.setOnClickListener(
            DeliveryClickListener(
                this,
                0
            )
        )
    }

    /**
     * A null message falls back to a fixed string resource, so a snackbar is shown in both cases.
     */
    fun showMessage(string: String?) {
        if (string != null) {
            showSnackbar(binding.root, string)
        } else {
            showSnackbarWithRes(binding.root, 2131953405)
        }
    }

    /**
     * The presenter is detached before super.onDestroy, while the binding and view are still
     * intact.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * List order decides the target. With [addressName, addressZip] both in error, the view
     * scrolls to addressName. If no field has an error, nothing happens.
     */
    fun scrollToFirstError(fields: List<TextInputLayout>) {
        fields.firstOrNull { field -> field.error != null }
            ?.let { scrollToView(it, binding.nestedScrollView) }
    }

    // Validates every field, so each invalid one gets its error shown
    fun areAllFieldsValid(fields: List<TextInputLayout>): Boolean {
        // No early return, so for [invalid, valid] both are checked and the result is false. An
        // empty list yields true.
        var valid = true
        for (field in fields) {
            if (!inputValidator.isValid(field)) {
                valid = false
            }
        }
        return valid
    }

    fun resetAddressForm() {
        binding.addressTitle.setVisible(true)
        binding.addressCard.setVisible(true)
        binding.addressSelector.dismissDropDown()
        binding.addressSelector.setText(R.string.delivery_invoice_address_text)
        binding.addressCity.editText?.setText(null)
        binding.addressZip.editText?.setText(null)
        binding.addressStreet.editText?.setText(null)
        binding.addressName.setVisible(true)
        // The contains check keeps repeated resets from adding duplicates, and index 0 restores
        // name as the first field for error scrolling.
        if (!mandatoryAddressFields.contains(binding.addressName)) mandatoryAddressFields.add(0, binding.addressName)
        binding.addressNotice.root.setVisible(true)
        binding.addressNotice.noticeText.text = HtmlCompat.fromHtml(
            getString(R.string.delivery_invoice_address_country_hungeria),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Link taps inside the HTML notice are routed to a DeliveryCallbacks for this activity.
        val movementMethod = ClickableLinkMovementMethod.getInstance()
        movementMethod.linkClickListener = DeliveryCallbacks(this)
        binding.addressNotice.noticeText.movementMethod = movementMethod
        binding.addressComment.editText?.setText(null)
    }

    fun fillAddressFields(address: Address) {
        binding.addressTitle.setVisible(true)
        binding.addressCard.setVisible(true)
        binding.addressSelector.dismissDropDown()
        binding.addressSelector.setText(address.name)
        binding.addressCity.editText?.setText(address.city)
        // The zip code is converted with toString before it is set as text.
        binding.addressZip.editText?.setText(address.zipCode.toString())
        binding.addressStreet.editText?.setText(address.street)
        // A saved address needs no name, so that field is hidden and no longer mandatory
        binding.addressName.setVisible(false)
        // Removing a field that is already absent does nothing, so this call can repeat safely
        // between fills.
        mandatoryAddressFields.remove(binding.addressName)
        binding.addressNotice.root.setVisible(false)
        binding.addressComment.editText?.setText(null)
    }

    /**
     * Both INVISIBLE and GONE count as not visible, because only VISIBLE returns true.
     */
    fun isPersonalDataCardVisible() = binding.personalDataCard.visibility == View.VISIBLE

    fun isInvoiceCardVisible() = binding.invoiceCard.visibility == View.VISIBLE

    fun isAddressCardVisible() = binding.addressCard.visibility == View.VISIBLE

    /**
     * A PageEvent is sent on every resume, so returning to this screen tracks the page again.
     */
    override fun onResume() {
        super.onResume()
        track(
            presenter.tracker,
            PageEvent(
                "Order"
            )
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
