/*
 * An address-entry step of a delivery flow whose fields, visibility and data keys depend on the
 * D2DFlowType it receives. Each EditText is paired with a list of string keys in containerList;
 * debounced text changes are pushed to AddressesPresenter under those keys, or removed when the
 * text is blank. The same-address checkbox rewrites the key lists so the main address fields can
 * fill the invoice keys too. Phone numbers come from the account's validated numbers or from a
 * send-code and verify round trip, with the presenter reporting back through the
 * AddressesViewInterface callbacks. The continue button asks the presenter to validate, then emits
 * an AddressesState through events.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay

import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.account4.AccountProvider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText

import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Hdt
import com.oblera.scm.evrezo.d2d.MPL
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.d2d.flow.StepView
import com.oblera.scm.evrezo.d2d.flow.data.AdSample
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.BuyerOrder
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.d2d.flow.view.Insert
import com.oblera.scm.evrezo.d2d.flow.view.SellerEdit
import com.oblera.scm.evrezo.d2d.flow.view.SellerOrder

import databinding.AddressViewBinding
import databinding.TermsBinding

import extensions.removeWhiteSpaces

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.ui.util.showShortToast

import com.oblera.scm.evrezo.utils.Utils as PhoneNumberTransformer

import formatting.formatPrice

import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany
import com.oblera.scm.evrezo.features.pay.data.models.None as NoTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.Private as PrivatePerson
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType

import androidx.core.content.res.ResourcesCompat

internal class AddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Hilt_AddressView(context, attrs), StepView<AddressesState>, AddressesViewInterface {

    companion object {
        /**
         * Also serves as this step's id through the id override below.
         */
        const val ADDRESSES_VIEW_ID = "AddressesViewId"
    }

    @Inject
    lateinit var presenter: AddressesPresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var accountProvider: AccountProvider

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    /**
     * Maps each EditText to the presenter keys its text is written under; keys is mutable and is
     * rewritten by setKeys when the same-address checkbox changes.
     */
    private val containerList: ArrayList<EditTextContainer> = arrayListOf()

    private lateinit var binding: AddressViewBinding

    private lateinit var activity: D2DActivity

    /**
     * Holds every text-change subscription so destroy can cancel them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private val publisher = PublishRelay.create<AddressesState>()
    /**
     * hide() exposes the relay as a plain Observable, so subscribers can observe AddressesState
     * values but cannot push their own.
     */
    override val events: Observable<AddressesState> = publisher.hide()

    override val id = ADDRESSES_VIEW_ID

    private lateinit var flowType: D2DFlowType

    /**
     * Stays NoTaxPayerType unless the BuyerOrder tax payer dropdown changes it, and is passed to
     * every presenter validation call.
     */
    private var taxPayerType: TaxPayerType = NoTaxPayerType

    private val inputManager: InputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    override fun onStepViewCreated(activity: D2DActivity, flowType: D2DFlowType) {
        this.activity = activity
        this.flowType = flowType

        // The layout is inflated straight into this view, and every later binding access depends
        // on this line having run.
        binding = AddressViewBinding.inflate(LayoutInflater.from(context), this)
        // Attaching the view here lets the presenter call the phone validation callbacks below.
        presenter.view = this

        // The flowType captured here is the one onNextClick validates against and turns into an
        // emitted state.
        binding.continueButton.setOnClickListener { onNextClick(flowType) }

        // The keys are rewritten first, so that the re-emitted main address texts are stored under
        // the invoice keys as well while the checkbox is checked.
        binding.invoiceSameAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setKeys()
            if (isChecked) {
                hideKeyBoard()
                // Re-sets the main address texts so their now-doubled keys receive the current
                // values without the user typing again.
                triggerDeliveryDataManually()
                binding.invoiceContainer.visibility = View.GONE
            } else {
                binding.invoiceContainer.visibility = View.VISIBLE
            }
        }

        if (flowType is BuyerEdit) {
            binding.continueButton.setText(R.string.edit_edit_zip)
        } else {
            binding.continueButton.setText(R.string.whatsapp_send)
        }

        // Containers must exist before the listeners and default values run, because
        // triggerAnEvent and loadOldParameters look up keys in containerList.
        this.createEditTextContainers()

        // Listeners are attached before setViewByType fills default values, so those values reach
        // the presenter through the same debounced path as typed text.
        this.setListeners()
        this.setViewByType()
        this.setUpTaxFields()
    }

    /**
     * Flag 0 passes no extra hide options; the window token of this view selects the window whose
     * soft keyboard is closed.
     */
    private fun hideKeyBoard() {
        val windowId = windowToken
        val flag = 0
        inputManager.hideSoftInputFromWindow(windowId, flag)
    }

    /**
     * Only flows that show an invoice section get invoice containers; BuyerEdit and SellerOrder
     * register none, so their invoice fields can never write to the presenter.
     */
    private fun setInvoiceContainers() {
        when (flowType) {
            is Insert, is SellerEdit, is BuyerOrder -> {
                addContainer(
                    binding.invoiceNameEdit,
                    listOf("invoice_address_name")
                )
                addContainer(
                    binding.invoiceZipcodeEdit,
                    listOf("invoice_zipcode")
                )
                addContainer(
                    binding.invoiceCityEdit,
                    listOf("invoice_city")
                )
                addContainer(
                    binding.invoiceStreetEdit,
                    listOf("invoice_street")
                )
                addContainer(
                    binding.invoiceTaxNumberEdit,
                    listOf("invoice_taxnumber")
                )
            }
            is BuyerEdit -> {
            }
            is SellerOrder -> {
            }
        }
    }

    /**
     * Chooses pickup_ keys for Insert and SellerEdit, delivery_ keys plus the plain phone key for
     * the order flows, and pickup_ keys for BuyerEdit; getPhoneKey must agree with the phone key
     * chosen here.
     */
    private fun setMainContainers() {
        val boolean = flowType is Insert || flowType is SellerEdit

        binding.apply {
            if (boolean) {
                addContainer(phoneValidationNewNumberEdit, listOf("pickup_phone"))
                addContainer(mainNameEdit, listOf("pickup_address_name"))
                addContainer(mainZipcodeEdit, listOf("pickup_zipcode"))
                addContainer(mainCityEdit, listOf("pickup_city"))
                addContainer(mainStreetEdit, listOf("pickup_street"))
                addContainer(mainCommentEdit, listOf("pickup_comment"))
                addContainer(mainBankAccountNumberEdit, listOf("pickup_bank_account_number"))
                mainTitle.text = context.getString(R.string.d2d_phone_verification_intro_seller)
            } else {
                // Only the order and BuyerEdit flows can reach this when, since Insert and
                // SellerEdit take the branch above.
                when (flowType) {
                    is SellerOrder, is BuyerOrder -> {
                        addContainer(phoneValidationNewNumberEdit, listOf("phone"))
                        addContainer(mainNameEdit, listOf("delivery_address_name"))
                        addContainer(mainZipcodeEdit, listOf("delivery_zipcode"))
                        addContainer(mainCityEdit, listOf("delivery_city"))
                        addContainer(mainStreetEdit, listOf("delivery_street"))
                        addContainer(mainCommentEdit, listOf("delivery_comment"))
                        if (flowType is BuyerOrder) {
                            addContainer(d2dContactNameEdit, Arrays.asList("buyer_name"))
                        }
                        mainTitle.text = context.getString(R.string.d2d_phone_verification_intro_buyer)
                    }
                    is BuyerEdit -> {
                        addContainer(phoneValidationNewNumberEdit, listOf("pickup_phone"))
                        addContainer(mainNameEdit, listOf("pickup_address_name"))
                        addContainer(mainZipcodeEdit, listOf("pickup_zipcode"))
                        addContainer(mainCityEdit, listOf("pickup_city"))
                        addContainer(mainStreetEdit, listOf("pickup_street"))
                        addContainer(mainBankAccountNumberEdit, listOf("pickup_bank_account_number"))
                        // For BuyerEdit, the comment field is registered only for Gls, so for
                        // other providers a later setKeys on mainCommentEdit finds no container
                        // and changes nothing.
                        when (flowType.boxProviderLegacy) {
                            is Gls -> {
                                addContainer(mainCommentEdit, listOf("pickup_comment"))
                                mainTitle.text = context.getString(R.string.d2d_phone_verification_intro_seller)
                            }
                            is FoxPost -> {
                                mainTitle.text = context.getString(2131952947)
                            }
                            Hdt -> {
                            }
                            MPL -> {}
                            NoProvider -> {
                            }
                        }
                    }
                    is Insert -> {
                        //never reach
                    }
                    is SellerEdit -> {
                        //never reach
                    }
                }
            }
        }
    }

    /**
     * The main containers are added before the invoice ones, so lookups by id that use find return
     * the first registered container for an id.
     */
    private fun createEditTextContainers() {
        setMainContainers()
        setInvoiceContainers()
    }

    private fun setInvoiceListeners() {
        setTextChangeListener(binding.invoiceNameEdit)
        setTextChangeListener(binding.invoiceZipcodeEdit)
        setTextChangeListener(binding.invoiceCityEdit)
        setTextChangeListener(binding.invoiceStreetEdit)
        setTextChangeListener(binding.invoiceTaxNumberEdit)
    }

    private fun setContactListeners() {
        setTextChangeListener(binding.d2dContactNameEdit)
        setTextChangeListener(binding.d2dContactEmailEdit)
    }

    private fun setBankAccountNumberListener() {
        setTextChangeListener(binding.mainBankAccountNumberEdit)
    }

    /**
     * phoneValidationNewNumberEdit gets no text listener here; its value reaches the presenter
     * only through the phone validation paths.
     */
    private fun setListeners() {
        setMainListeners()
        when (flowType) {
            is Insert, is SellerEdit -> {
                setInvoiceListeners()
                setBankAccountNumberListener()
            }
            is SellerOrder -> {
                setContactListeners()
            }
            is BuyerOrder -> {
                setContactListeners()
                setInvoiceListeners()
            }
            is BuyerEdit -> {
                setBankAccountNumberListener()
            }
        }
    }

    private fun setMainListeners() {
        setTextChangeListener(binding.mainNameEdit)
        setTextChangeListener(binding.mainZipcodeEdit)
        setTextChangeListener(binding.mainCityEdit)
        setTextChangeListener(binding.mainStreetEdit)
        setTextChangeListener(binding.mainCommentEdit)
    }

    // Debounced text changes of the field are forwarded to the presenter data.
    private fun setTextChangeListener(target: EditText) {
        // debounce forwards only the last text after 500 ms without changes; for example, typing
        // "Bud" then "Budapest" within that window pushes only "Budapest". observeOn brings the
        // result back to the main thread before the presenter is touched. The empty error handler
        // ends the stream without any other action.
        val observer = RxTextView.textChanges(target)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triggerAnEvent(target.id, it.toString()) }, {})
        // Without this, subscriptions would outlive the view and keep calling the presenter after
        // destroy.
        compositeDisposable.add(observer)
    }

    private fun addContainer(target: EditText, events: List<String>) {
        containerList.add(EditTextContainer(target, events))
    }

    /**
     * Only name, zip code, city and street are re-emitted, because these are the fields whose keys
     * the same-address checkbox doubles.
     */
    private fun triggerDeliveryDataManually() {
        triggerManually(binding.mainNameEdit)
        triggerManually(binding.mainZipcodeEdit)
        triggerManually(binding.mainCityEdit)
        triggerManually(binding.mainStreetEdit)
    }

    /**
     * Setting the same text again makes textChanges emit again, and the debounce then pushes it
     * under the container's current keys.
     */
    private fun triggerManually(editText: EditText) {
        editText.setText(editText.text)
    }

    /**
     * Every key of every matching container gets the same text, so a main field holding two keys
     * writes both at once. A container with an empty key list writes nothing.
     */
    private fun triggerAnEvent(targetId: Int, newText: String) {
        containerList.filter { it.editText?.id == targetId }
            .forEach { item ->
                item.keys.forEach { key ->
                    when {
                        // A blank value, including whitespace only, clears the key instead of
                        // storing an empty string.
                        newText.isBlank() -> presenter.removeData(key)
                        newText.isNotBlank() -> presenter.addData(key, newText)
                    }
                }
            }
    }

    /**
     * A null id or an id with no registered container leaves containerList unchanged.
     */
    private fun setKeys(id: Int?, keys: List<String>) {
        id?.let {
            val container = containerList.find { it.editText?.id == id }

            // Replaces the key list rather than merging it, so keys left out of the new list stop
            // receiving this field's text.
            container?.keys = keys
        }
    }

    /**
     * An empty key list mutes the field: triggerAnEvent writes nothing for it, and showError can
     * no longer flag it.
     */
    private fun removeKeys(id: Int?) = setKeys(id, emptyList())

    private fun setKeys() {
        val isOnSameAddress = binding.invoiceSameAddressCheckbox.isChecked
        // Order flows use delivery_ keys and the others pickup_ keys; with the checkbox checked
        // each of the four address fields also carries its invoice_ key, for example mainCityEdit
        // gets delivery_city and invoice_city.
        val flag = flowType is BuyerOrder || flowType is SellerOrder
        if (flag) {
            if (isOnSameAddress) {
                setKeys(binding.mainNameEdit.id, listOf("delivery_address_name", "invoice_address_name"))
                setKeys(binding.mainZipcodeEdit.id, listOf("delivery_zipcode", "invoice_zipcode"))
                setKeys(binding.mainCityEdit.id, listOf("delivery_city", "invoice_city"))
                setKeys(binding.mainStreetEdit.id, listOf("delivery_street", "invoice_street"))
            } else {
                setKeys(binding.mainNameEdit.id, listOf("delivery_address_name"))
                setKeys(binding.mainZipcodeEdit.id, listOf("delivery_zipcode"))
                setKeys(binding.mainCityEdit.id, listOf("delivery_city"))
                setKeys(binding.mainStreetEdit.id, listOf("delivery_street"))
            }
            // The comment never doubles as an invoice value, so it keeps a single key whatever the
            // checkbox state is.
            setKeys(binding.mainCommentEdit.id, listOf("delivery_comment"))
        } else {
            when (flowType) {
                is Insert, is SellerEdit,
                is BuyerEdit -> {
                    if (isOnSameAddress) {
                        setKeys(binding.mainNameEdit.id, listOf("pickup_address_name", "invoice_address_name"))
                        setKeys(binding.mainZipcodeEdit.id, listOf("pickup_zipcode", "invoice_zipcode"))
                        setKeys(binding.mainCityEdit.id, listOf("pickup_city", "invoice_city"))
                        setKeys(binding.mainStreetEdit.id, listOf("pickup_street", "invoice_street"))
                    } else {
                        setKeys(binding.mainNameEdit.id, listOf("pickup_address_name"))
                        setKeys(binding.mainZipcodeEdit.id, listOf("pickup_zipcode"))
                        setKeys(binding.mainCityEdit.id, listOf("pickup_city"))
                        setKeys(binding.mainStreetEdit.id, listOf("pickup_street"))
                    }
                    setKeys(binding.mainCommentEdit.id, listOf("pickup_comment"))
                }
                is BuyerOrder -> {
                //never reach
                }
                is SellerOrder -> {
                //never reach
                }
            }
        }
        // Runs after the main keys are set, so the invoice fields are muted or restored to match
        // the new state.
        checkInvoiceKeys()
    }

    private fun checkInvoiceKeys() {
        when (flowType) {
            is Insert, is SellerEdit, is BuyerOrder -> {
                // When checked, the invoice fields stop writing because the main fields now
                // provide their values; unchecked restores their own keys.
                if (binding.invoiceSameAddressCheckbox.isChecked) {
                    resetInvoiceKeys()
                } else {
                    setInvoiceKeys()
                }
            }
            is BuyerEdit -> {
            }
            is SellerOrder -> {
            }
        }
    }

    /**
     * The tax number key is left in place, since the main address has no tax number field to stand
     * in for it.
     */
    private fun resetInvoiceKeys() {
        removeKeys(binding.invoiceNameEdit.id)
        removeKeys(binding.invoiceZipcodeEdit.id)
        removeKeys(binding.invoiceCityEdit.id)
        removeKeys(binding.invoiceStreetEdit.id)
    }

    private fun setInvoiceKeys() {
        setKeys(binding.invoiceNameEdit.id, listOf("invoice_address_name"))
        setKeys(binding.invoiceZipcodeEdit.id, listOf("invoice_zipcode"))
        setKeys(binding.invoiceCityEdit.id, listOf("invoice_city"))
        setKeys(binding.invoiceStreetEdit.id, listOf("invoice_street"))
        setKeys(binding.invoiceTaxNumberEdit.id, listOf("invoice_taxnumber"))
    }

    /**
     * Must match the phone container keys chosen in setMainContainers: "phone" for the two order
     * flows and "pickup_phone" for the rest.
     */
    private fun getPhoneKey(): String {
        val bool1 = flowType is BuyerOrder || flowType is SellerOrder
        return if (bool1) "phone" else "pickup_phone"
    }

    /**
     * Exactly one branch runs, because the flow types tested are mutually exclusive; each branch
     * sets the visibility of its sections and then loads defaults.
     */
    private fun setViewByType() {
        val isInsertOrSellerEdit = flowType is Insert ||
            flowType is SellerEdit
        when {

            isInsertOrSellerEdit -> {
                binding.adSample.card.visibility = View.GONE
                binding.d2dContactLayout.visibility = View.GONE
                binding.invoiceContainer.visibility = View.VISIBLE
                binding.invoiceSameAddressCheckbox.visibility = View.VISIBLE
                binding.mainBankAccountNumberLayout.visibility = View.VISIBLE
                // Insert and SellerEdit also restore values the presenter already holds, on top of
                // the account defaults.
                loadOldParameters()
            }
            flowType is BuyerEdit -> {
                binding.adSample.card.visibility = View.GONE
                binding.d2dContactLayout.visibility = View.GONE
                binding.invoiceContainer.visibility = View.GONE
                binding.invoiceSameAddressCheckbox.visibility = View.GONE
                binding.mainBankAccountNumberLayout.visibility = View.VISIBLE
                binding.invoiceTaxNumberLayout.visibility = View.GONE

                when (flowType.boxProviderLegacy) {
                    is Gls
                    -> {
                        binding.mainCommentLayout.visibility = View.VISIBLE
                    }
                    is FoxPost -> {
                        binding.mainCommentLayout.visibility = View.GONE
                    }
                    Hdt -> {
                    }
                    MPL -> {}
                    NoProvider -> {
                    }
                }
                // BuyerEdit does not load stored presenter data, only the account defaults.
                setDefaultValuesFromAccountManager()
            }
            flowType is SellerOrder -> {
                binding.adSample.card.visibility = View.VISIBLE
                binding.d2dContactLayout.visibility = View.VISIBLE
                binding.invoiceContainer.visibility = View.GONE
                binding.invoiceSameAddressCheckbox.visibility = View.GONE
                binding.mainBankAccountNumberLayout.visibility = View.GONE
                // The cast holds because this branch runs only for SellerOrder.
                setAdSample((flowType as SellerOrder).adSample)
                setDefaultValuesFromAccountManager()
            }
            flowType is BuyerOrder -> {
                binding.adSample.card.visibility = View.VISIBLE
                binding.d2dContactLayout.visibility = View.VISIBLE
                binding.invoiceContainer.visibility = View.VISIBLE
                binding.invoiceSameAddressCheckbox.visibility = View.VISIBLE
                binding.mainBankAccountNumberLayout.visibility = View.GONE
                setAdSample((flowType as BuyerOrder).adSample)
                setDefaultValuesFromAccountManager()
            }
        }
    }

    /**
     * Only BuyerOrder offers a tax payer choice; every other flow hides the dropdown and keeps
     * NoTaxPayerType.
     */
    private fun setUpTaxFields() {
        when (flowType) {
            is BuyerOrder -> setUpTaxPayerTypeField()
            is SellerOrder -> hideTaxPayerTypeDropdown()
            else -> hideTaxPayerTypeDropdown()
        }
    }

    /**
     * Account defaults are written first, so any non-null value the presenter already holds
     * overwrites them. For a field with two keys, the last key that has data decides the text.
     */
    private fun loadOldParameters() {
        setDefaultValuesFromAccountManager()
        containerList.forEach { editTextContainer ->
            editTextContainer.keys.forEach { key ->
                val data = presenter.getData(key)
                data?.let {
                    // The setText also fires the text listener, so the restored value is pushed
                    // back to the presenter after the debounce.
                    editTextContainer.editText?.setText(data.toString())
                }
            }
        }
    }

    /**
     * The adapter holds the option strings from the array resource, and the listener keys its
     * behaviour off the selected position alone.
     */
    private fun setUpTaxPayerTypeField() {
        val view = binding.taxPayerTypeLayout
        val taxPayerDropdown = view.taxPayerTypeSpinner
        val taxPayerTypeOptions = resources.getStringArray(R.array.jgs_d2d_drop_down_field_text_configuration_box_invoice_taxpayer_type)
        val adapter = ArrayAdapter(context, R.layout.view_autocomplete_item, taxPayerTypeOptions)
        adapter.setDropDownViewResource(R.layout.jgs_view_autocomplete_item)
        taxPayerDropdown.setAdapter(adapter)
        val taxNumberTextView = view.taxNumberTitle
        taxNumberTextView.setText(R.string.jgs_d2d_input_text_configuration_box_invoice_taxpayernumber)
        taxNumberTextView.visibility = View.INVISIBLE
        // Positions are fixed: 0 means no tax payer type, 1 a Hungarian company with a visible tax
        // number field, and any other a private person.
        taxPayerDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, rowId: Long) {
                when (position) {
                    // Only this choice shows the tax number input, whose value goes to
                    // invoice_taxnumber through its container.
                    1 -> {
                        binding.invoiceTaxNumberLayout.visibility = View.VISIBLE
                        view.taxNumberTitle.visibility = View.VISIBLE
                        taxPayerType = HungarianCompany
                        presenter.addData("invoice_taxpayer_type", "hungarian_company")
                    }
                    0 -> {
                        view.taxNumberTitle.visibility = View.INVISIBLE
                        binding.invoiceTaxNumberLayout.visibility = View.GONE
                        // Clearing the text also makes the tax number listener remove
                        // invoice_taxnumber after the debounce, so no stale number stays stored.
                        binding.invoiceTaxNumberLayout.editText?.setText("")
                        taxPayerType = NoTaxPayerType
                        presenter.removeData("invoice_taxpayer_type")
                    }
                    else -> {
                        // The tax number input is hidden and cleared for a private person as well,
                        // while the title stays visible.
                        binding.invoiceTaxNumberLayout.visibility = View.GONE
                        binding.invoiceTaxNumberLayout.editText?.setText("")
                        view.taxNumberTitle.visibility = View.VISIBLE
                        taxPayerType = PrivatePerson
                        presenter.addData("invoice_taxpayer_type", "private")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        taxPayerDropdown.setOnTouchListener { _, _ ->
            hideKeyBoard()
            // Returning false lets the dropdown still handle the touch after the keyboard is
            // hidden.
            false
        }
    }

    private fun hideTaxPayerTypeDropdown() {
        binding.taxPayerTypeLayout.root.visibility = View.GONE
    }

    /**
     * Fills the sample card with price, title and image; a null imageUrl leaves the image view as
     * it is.
     */
    private fun setAdSample(adSample: AdSample) {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = ' '

        // Only the grouping separator is set to a space, so 12500 becomes "12 500 Ft"; the decimal
        // separator stays that of the default locale.
        val formatter = DecimalFormat("###,###.##", symbols)
        binding.adSample.apply {
            priceText.text = "${formatter.format(adSample.price)} Ft"
            titleText.text = adSample.title
            adSample.imageUrl?.let { imageUrl ->
                if (imageUrl.isNotEmpty()) {
                    // resize to the sample image size and center-crop
                    val requestCreator: RequestCreator = picasso.load(imageUrl)
                    val pictureResources = resources
                    // The same dimension is used for width and height, so the image is loaded as a
                    // square of that size.
                    val targetWidth = pictureResources.getDimensionPixelSize(R.dimen.ad_sample_image_size)
                    val targetHeight = pictureResources.getDimensionPixelSize(R.dimen.ad_sample_image_size)
                    val requestBuilder: RequestCreator = requestCreator
                    // resize and centerCrop change the shared RequestCreator in place, so
                    // requestBuilder and requestCreator are the same request.
                    requestBuilder.resize(targetWidth, targetHeight)
                    requestBuilder.centerCrop(Gravity.CENTER)
                    // Picasso shows no_image if the load fails.
                    requestCreator.error(R.drawable.no_image)
                    requestCreator.into(image)
                } else {
                    // An empty URL shows the placeholder at once without starting a load.
                    image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.no_image,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * The send-code and verify buttons get their click listeners only here, and this runs only
     * when an account is fetched.
     */
    private fun setPhoneValidation(phoneNumbers: List<String>) {
        binding.phoneValidationSendCodeButton.setOnClickListener { onRequestCodeClick(binding) }
        binding.phoneValidationVerifyButton.setOnClickListener { onVerifyPhoneClick(binding) }

        // With saved numbers, the manual entry group is hidden and a dropdown is shown; without
        // them, the manual send-code and verify flow is shown instead.
        if (phoneNumbers.isNotEmpty()) {
            binding.phoneValidationValidNumbersDropdown.visibility = View.VISIBLE
            setPhoneValidationVisibility(View.GONE)
            // position 0 is the prompt entry, the account's numbers follow
            val validPhoneNumbers = ArrayList<String>()
            // The prompt string at index 0 shifts the numbers by one, so list index i maps to
            // phoneNumbers[i - 1].
            validPhoneNumbers.add(resources.getString(R.string.sold))
            validPhoneNumbers.addAll(phoneNumbers)
            val validNumbersView = binding.phoneValidationValidNumbersLayout.editText as? AutoCompleteTextView
            validNumbersView?.apply {
                setAdapter(
                    ArrayAdapter(activity, R.layout.jgs_view_autocomplete_item, validPhoneNumbers)
                )
                // Index 1 exists because phoneNumbers is not empty here, so the first saved number
                // is selected and stored at once.
                selectFirstValidPhoneNumber(this, validPhoneNumbers)
                setOnClickListener { onPhoneDropdownClick(validNumbersView) }
                setOnItemClickListener { _, _, i, _ ->
                    onPhoneNumberItemSelected(binding, validPhoneNumbers, i)
                }
            }
        } else {
            binding.phoneValidationValidNumbersDropdown.visibility = View.GONE
            setPhoneValidationVisibility(View.VISIBLE)
        }
    }

    /**
     * The preselected number is written to the presenter right away, so a valid phone is stored
     * without the user touching the dropdown.
     */
    private fun selectFirstValidPhoneNumber(
        validNumbersView: AutoCompleteTextView,
        validPhoneNumbers: List<String>
    ) {
        // false keeps the AutoCompleteTextView from filtering its list on this programmatic text
        // change.
        validNumbersView.setText(validPhoneNumbers[1], false)
        setButtonsEnabled(false)
        setPhoneValidationVisibility(View.GONE)
        val key = getPhoneKey()
        presenter.addData(key, transformPhoneNumber(validPhoneNumbers[1]))
    }

    private fun onPhoneDropdownClick(view: AutoCompleteTextView) {
        view.showDropDown()
    }

    private fun onPhoneNumberItemSelected(
        binding: AddressViewBinding,
        validPhoneNumbers: List<String>,
        position: Int
    ) {
        val key = getPhoneKey()
        // Choosing the prompt entry switches to manual entry: buttons on, inputs cleared and the
        // stored phone removed until a new number is verified.
        if (position == 0) {
            setButtonsEnabled(true)
            setPhoneValidationVisibility(View.VISIBLE)
            binding.phoneValidationNewNumberEdit.setText("")
            binding.phoneValidationCodeLayout.editText?.setText("")
            presenter.removeData(key)
        } else {
            setButtonsEnabled(false)
            setPhoneValidationVisibility(View.GONE)
            presenter.addData(key, transformPhoneNumber(validPhoneNumbers[position]))
        }
    }

    private fun setPhoneValidationVisibility(visibility: Int) {
        binding.phoneValidationGroup.visibility = visibility
    }

    private fun onRequestCodeClick(binding: AddressViewBinding) {
        val phoneNumber = getPhoneNumberFromEditText()
        // A blank number shows a field error and sends no request.
        if (phoneNumber.isBlank()) {
            binding.phoneValidationNewNumberEdit.error = resources.getString(R.string.missing_field)
            return
        }
        // The buttons stay disabled until the presenter answers through
        // handlePhoneValidationCodeRequestSuccess or handlePhoneValidationCodeRequestError.
        setButtonsEnabled(false)
        presenter.getConfirmCode(phoneNumber)
    }

    private fun onVerifyPhoneClick(binding: AddressViewBinding) {
        val phoneNumber = getPhoneNumberFromEditText()
        val codeEditText = binding.phoneValidationCodeLayout.editText
        val code = codeEditText?.text.toString()
        // The number is checked before the code, so only one error is shown per click.
        if (phoneNumber.isBlank()) {
            binding.phoneValidationNewNumberEdit.error = resources.getString(R.string.missing_field)
            return
        }
        if (code.isBlank()) {
            codeEditText ?: return
            codeEditText.error = resources.getString(R.string.missing_field)
            return
        }
        // Disabled until handlePhoneValidationSuccess or handlePhoneValidationError is called.
        setButtonsEnabled(false)
        presenter.verifyPhoneNumber(phoneNumber, code)
    }

    /**
     * The number goes through the same transformation as the dropdown numbers, so both paths store
     * the same format.
     */
    private fun getPhoneNumberFromEditText() =
        transformPhoneNumber(binding.phoneValidationNewNumberEdit.text.toString())

    /**
     * Passes the number through Utils.replaceInternationalPhonePrefix.
     */
    private fun transformPhoneNumber(number: String) = PhoneNumberTransformer.replaceInternationalPhonePrefix(number)

    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.phoneValidationSendCodeButton.isEnabled = isEnabled
        binding.phoneValidationVerifyButton.isEnabled = isEnabled
    }

    /**
     * The contact email field is always disabled, even when no account is fetched.
     */
    private fun setDefaultValuesFromAccountManager() {
        binding.d2dContactEmailEdit.isEnabled = false
        accountProvider.fetchAccount()?.let { accountModel ->
            binding.d2dContactEmailEdit.setText(accountModel.email)
            binding.d2dContactNameEdit.setText(accountModel.name)
            // Only the first saved address is used; the main name field takes the account name,
            // not a name from the address.
            accountModel.addresses.firstOrNull()?.let { address ->
                binding.mainNameEdit.setText(accountModel.name)
                binding.mainZipcodeEdit.setText(address.zipcode.toString())
                binding.mainCityEdit.setText(address.city)
                binding.mainStreetEdit.setText(address.street)
                // The setText calls above already fire the listeners; re-setting the same texts
                // within the debounce window still ends in a single push per field.
                triggerDeliveryDataManually()
            }
            setPhoneValidation(accountModel.validPhones)
        }
    }

    /**
     * Passed to every tax validation call after removeWhiteSpaces.
     */
    private fun getTaxNumberString() = binding.invoiceTaxNumberEdit.text.toString().removeWhiteSpaces()

    override fun destroy() {
        presenter.clear()
        presenter.view = null
        // Disposing after the presenter is detached stops any pending debounced text from reaching
        // it.
        compositeDisposable.dispose()
    }

    /**
     * Runs on each navigation to this step, so the terms section and the accept state are rebuilt
     * every time.
     */
    override fun onNavigatedTo() {
        setTerms()
    }

    private fun setTerms() {
        // Only BuyerEdit shows the terms section; every other flow hides it.
        if (flowType is BuyerEdit) {
            binding.terms.root.visibility = View.VISIBLE
            if (flowType.boxProviderLegacy is Gls) {
                binding.terms.totalPriceText.text = context.getString(
                    R.string.d2d_data_sheet_text_fixed,
                    (flowType as BuyerEdit).price.formatPrice()
                )
                termsAndConsentProvider.setD2DTermsText(
                    Gls,
                    context,
                    binding.terms.termsText
                )
                termsAndConsentProvider.setGLSInsertConsentText(
                    context,
                    binding.terms.acceptCheckbox
                )
                binding.terms.providerLogo.setImageResource(R.drawable.gls_logo)
            } else if (flowType.boxProviderLegacy is FoxPost) {
                // The BuyerEdit price without the provider fee is the base that the FoxPost
                // maximum fee is added to.
                val maxProviderFeeWithoutProvider = (flowType as BuyerEdit).price
                // The box manager must return a fee for FoxPost; the !! throws a
                // NullPointerException otherwise.
                val maximumFeeForProviderWithoutProvider =
                    activity.presenter.boxManager.getMaximumFeeForProvider(
                        FoxPost
                    )!!

                // For example, a price of 1000 and a fee of 500 give a total of 1500, while the
                // price and fee lines show 1000 and 500.
                val fullPrice = maxProviderFeeWithoutProvider + maximumFeeForProviderWithoutProvider

                val priceString = maxProviderFeeWithoutProvider.formatPrice()
                val fullPriceString = fullPrice.formatPrice()
                val providerFeeString = maximumFeeForProviderWithoutProvider.formatPrice()

                binding.terms.totalPriceText.text = context.getString(R.string.d2d_data_sheet_text_fixed, fullPriceString)

                binding.terms.priceText.visibility = View.VISIBLE
                binding.terms.priceText.text = binding.terms.priceText.context.getString(
                    R.string.d2d_data_sheet_text_fixed,
                    priceString
                )

                binding.terms.priceLabel.visibility = View.VISIBLE
                binding.terms.providerFeeLabel.visibility = View.VISIBLE
                binding.terms.providerFeeText.visibility = View.VISIBLE
                binding.terms.providerFeeText.text = binding.terms.providerFeeText.context.getString(
                    R.string.d2d_data_sheet_text_fixed,
                    providerFeeString
                )

                termsAndConsentProvider.setD2DTermsText(
                    FoxPost,
                    context,
                    binding.terms.termsText
                )
                termsAndConsentProvider.setFoxPostInsertConsentText(
                    context,
                    binding.terms.acceptCheckbox
                )

                binding.terms.providerLogo.setImageResource(R.drawable.fox_post)
            }
            // The continue button follows this checkbox from now on.
            binding.terms.acceptCheckbox.setOnClickListener {
                onTermsCheckboxClick(binding.terms)
            }
            // Acceptance resets on each navigation, so the user must tick the box again before
            // continuing.
            binding.terms.acceptCheckbox.isChecked = false
            binding.continueButton.isEnabled = false
        } else {
            binding.terms.root.visibility = View.GONE
        }
    }

    /**
     * Uses the same inputs as onNextClick, so both give the same answer for the same state.
     */
    override fun isValid(): Boolean {
        return presenter.isValid(
            taxPayerType,
            getTaxNumberString(),
            flowType
        )
    }

    override fun handlePhoneValidationSuccess() {
        // The verified number from the manual field is stored under the flow's phone key, and then
        // the inputs are locked and hidden so it cannot be changed.
        presenter.addData(getPhoneKey(), getPhoneNumberFromEditText())
        setButtonsEnabled(false)
        binding.phoneValidationNewNumberEdit.isEnabled = false
        binding.phoneValidationCodeLayout.editText?.isEnabled = false
        binding.phoneValidationCodeLayout.visibility = View.GONE
        binding.phoneValidationValidNumbersDropdown.visibility = View.GONE
        binding.phoneValidationSendCodeButton.visibility = View.GONE
        binding.phoneValidationVerifyButton.visibility = View.GONE
        activity.showSnackBar(resources.getString(R.string.verification_success), false)
    }

    override fun handlePhoneValidationCodeRequestError(errorMessage: String?) {
        setButtonsEnabled(true)
        // Falls back to a generic message when the presenter gives no text.
        val result = errorMessage ?: resources.getString(R.string.something_went_wrong)
        activity.showSnackBar(result, true)
    }

    override fun handlePhoneValidationCodeRequestSuccess() {
        setButtonsEnabled(true)
        activity.showSnackBar(
            resources.getString(R.string.verification_code_sent),
            false
        )
    }

    /**
     * Re-enables the buttons so the user can retry the verification.
     */
    override fun handlePhoneValidationError(message: String?) {
        setButtonsEnabled(true)
        val result = message ?: resources.getString(R.string.verification_node)
        activity.showSnackBar(result, true)
    }

    /**
     * Continue is enabled exactly when the terms checkbox is checked.
     */
    private fun onTermsCheckboxClick(terms: TermsBinding) {
        binding.continueButton.isEnabled = terms.acceptCheckbox.isChecked
    }

    private fun onNextClick(flowType: D2DFlowType) {
        // Uses the flowType captured when the listener was set, which is the same value stored in
        // the field.
        if (presenter.isValid(taxPayerType, getTaxNumberString(), flowType)) {
            when (flowType) {
                is Insert, is SellerEdit -> publisher.accept(
                    AddressesState.InsertEditFinished
                )
                is BuyerOrder, is SellerOrder -> publisher.accept(AddressesState.ToSummary)
                is BuyerEdit -> publisher.accept(AddressesState.BuyerEditFinished)
            }
        } else {
            // Field errors are shown first; the toast is added only when the tax fields themselves
            // fail.
            showError(presenter.getAddressesErrors())
            // A toast is needed because tax payer type errors have no field that could show them.
            if (!presenter.areTaxFieldsValid(
                    taxPayerType,
                    getTaxNumberString(),
                    flowType
                )
            ) {
                showShortToast(
                    context, context.getString(R.string.invalid_tax_fields)
                )
            }
        }
    }

    /**
     * Flags each container whose keys contain any error key. For example, errors containing
     * invoice_city mark mainCityEdit while same-address is checked, because its keys include
     * invoice_city, and mark nothing for the muted invoice city field.
     */
    private fun showError(errors: List<String>) {
        containerList.filter { container -> container.keys.any { errors.contains(it) } }
            .mapNotNull { container -> container.editText }
            .forEach { editText -> editText.error = resources.getString(R.string.missing_field) }
    }
}
