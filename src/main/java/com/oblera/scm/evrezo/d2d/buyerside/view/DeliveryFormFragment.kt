/*
 * Runs the buyer's delivery order form for one chosen delivery option: it shows the option and the
 * price breakdown, collects contact, delivery and billing fields, validates a phone number, picks
 * a pickup locker and submits the order. The option arrives through the arguments from newInstance
 * and is passed to the injected DeliveryFormPresenter in onCreate, before onViewCreated reads it
 * back. The presenter is attached in onViewCreated and detached in onDestroyView, and form values
 * are read through inputFieldMap, which initialiseInputFieldMap must fill first. The chosen locker
 * comes back from LockersActivity via onActivityResult, and onSaveInstanceState and onCreate carry
 * it across recreation.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.oblera.hungary.analytics.AnalyticsEvents
import analytics.D2DAnalytics as AnalyticsTracker
import app.account4.AccountProvider
import app.forms.ErrorLogger
import app.forms.ExternalLinkIntentFactory
import app.events.Utils.showShortToast
import app.ui.util.setVisibleOrGone
import formatting.formatPrice
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.config.ConfigValues as AppConfigValues
import com.oblera.scm.evrezo.d2d.Address2Locker
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.d2d.data.models.AccountingAddressName
import com.oblera.scm.evrezo.d2d.data.models.AccountingAddressNameFromDelivery
import com.oblera.scm.evrezo.d2d.data.models.AccountingCity
import com.oblera.scm.evrezo.d2d.data.models.AccountingCityFromDelivery
import com.oblera.scm.evrezo.d2d.data.models.AccountingStreet
import com.oblera.scm.evrezo.d2d.data.models.AccountingStreetFromDelivery
import com.oblera.scm.evrezo.d2d.data.models.AccountingTaxNumber
import com.oblera.scm.evrezo.d2d.data.models.AccountingZipCode
import com.oblera.scm.evrezo.d2d.data.models.AccountingZipCodeFromDelivery
import com.oblera.scm.evrezo.d2d.data.models.DeliveryAddressName
import com.oblera.scm.evrezo.d2d.data.models.DeliveryCity
import com.oblera.scm.evrezo.d2d.data.models.DeliveryComment
import com.oblera.scm.evrezo.d2d.data.models.DeliveryFormRequestParameter
import com.oblera.scm.evrezo.d2d.data.models.DeliveryStreet
import com.oblera.scm.evrezo.d2d.data.models.DeliveryZipCode
import com.oblera.scm.evrezo.d2d.data.models.PersonalName
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.databinding.FragmentDeliveryFormBinding
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel as DeliveryOption
import com.oblera.scm.evrezo.features.pay.data.models.None as DefaultTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany as HungarianCompanyTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.Private as PrivateTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationView
import com.oblera.scm.evrezo.features.phonevalidation.view.PhoneValidationActivity
import com.oblera.scm.evrezo.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeliveryFormFragment : Hilt_DeliveryFormFragment<FragmentDeliveryFormBinding>(), PhoneValidationView {

    /**
     * Holds the fragment tag and the bundle keys; PARAMETER_KEY carries the delivery option in the
     * arguments and SELECTED_LOCKER_KEY carries the chosen locker in the saved state.
     */
    companion object {
        const val TAG = "delivery_form_fragment"
        private const val PARAMETER_KEY = "delivery_form_fragment_parameter"
        private const val SELECTED_LOCKER_KEY = "delivery_form_fragment_selected_locker"
        /**
         * Builds the fragment with the delivery option stored as a parcelable argument, so
         * onCreate can pass it to the presenter again after the fragment is recreated.
         */
        fun newInstance(deliveryOption: DeliveryOption): DeliveryFormFragment {
            val fragment = DeliveryFormFragment()
            val args = Bundle()
            args.putParcelable(PARAMETER_KEY, deliveryOption)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var configValues: AppConfigValues

    @Inject
    lateinit var presenter: DeliveryFormPresenter

    @Inject
    lateinit var accountProvider: AccountProvider

    /**
     * Maps each request parameter to the edit text that holds its value; it stays uninitialised
     * until initialiseInputFieldMap runs, and reading it earlier throws.
     */
    private lateinit var inputFieldMap: Map<DeliveryFormRequestParameter, TextInputEditText>

    /**
     * Copies the price, the ad category and the ad parameters from the host activity's presenter
     * into this fragment's presenter, then fills the payment rows that depend on that price.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast to BuyersideOrderActivity and the non-null assertion tie this fragment to that
        // host activity.
        val buyersideOrderPresenter = (activity as? BuyersideOrderActivity)?.presenter!!
        presenter.setPrice(buyersideOrderPresenter.price)
        presenter.setAdCategory(buyersideOrderPresenter.adCategory)
        // The map always holds ad_version and list_id; promotion_id is added only when the host
        // presenter has one.
        presenter.adParams = mutableMapOf<String, Any>(
            "ad_version" to buyersideOrderPresenter.adVersion,
            "list_id" to buyersideOrderPresenter.adListId
        ).apply {
            buyersideOrderPresenter.promotionId?.let { put("promotion_id", it) }
        }
        // Has to run after setPrice above, because the payment rows read presenter.getPrice().
        initialisePaymentSection()
    }

    /**
     * Sets the delivery option and any restored locker on the presenter before the view exists, so
     * onViewCreated can read presenter.deliveryOption.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.get(PARAMETER_KEY) as? DeliveryOption)?.let {
            presenter.setDeliveryData(it)
        }
        // Restores the locker written by onSaveInstanceState; on a first start the bundle is null
        // and nothing is set.
        savedInstanceState?.getParcelable<Locker>(SELECTED_LOCKER_KEY)?.let {
            presenter.setLocker(it)
        }
    }

    /**
     * Detaches the presenter when the view goes away, so it stops calling into a destroyed
     * binding; onViewCreated attaches it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current locker; when no locker has been chosen, putParcelable
        // writes null under the key.
        outState.putParcelable(SELECTED_LOCKER_KEY, presenter.getLocker())
    }

    override fun getViewBinding() = FragmentDeliveryFormBinding.inflate(layoutInflater)

    /**
     * Shows the option's label and delivery price in the header, picks the provider logo and wires
     * up the back, delivery-method and order buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        presenter.attachView(this)
        val data = presenter.deliveryOption
        binding.deliveryButtonTitleText.text = data.label
        binding.deliveryButtonSubtitle.text =
            getString(
                R.string.delivery_provider_selection_price_template,
                data.price.toLong().formatPrice()
            )
        binding.formDeliveryBack.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Picks the logo from the provider key. For example, a GLS option whose deliveryType is
        // Address2Locker gets gls_to_locker, and any other GLS option gets gls. An unknown
        // provider falls back to ic_d2d.
        val drawableRes = when (data.provider) {
            BoxProviderLegacy.GLS_PROVIDER_KEY -> if (data.deliveryType == Address2Locker) R.drawable.gls_to_locker else R.drawable.gls
            BoxProviderLegacy.FOXPOST_PROVIDER_KEY -> R.drawable.foxpost
            else -> R.drawable.ic_d2d
        }
        binding.providerLogo.setImageResource(drawableRes)
        binding.deliveryMethodContainer.setOnClickListener {
            handleDeliveryButtonClick()
        }
        binding.deliveryFormOrderButton.setOnClickListener {
            presenter.sendValmeTor()
        }

        // Hides the keyboard on any touch of the root view. The listener returns false so the
        // touch is not consumed, and it calls performClick on ACTION_UP as Android expects of
        // touch listeners.
        binding.root.setOnTouchListener { _, event ->
            activity?.let { activity ->
                Utils.hideKeyboard(activity)
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.root.performClick()
                }
            }
            false
        }
    }

    /**
     * Logs the order-requested event with the ad category as its label, or "other" when the
     * presenter has no category; nothing is logged when the fragment is detached.
     */
    fun sendBuyerOrderRequestedAnalytics() {
        activity?.let {
            AnalyticsTracker.log(
                it,
                "buyer_d2d_request_modal",
                presenter.getAdCategory()?.toString() ?: "other",
                "d2dRequest::Order",
                AnalyticsEvents.orderRequested
            )
        }
    }

    fun handleSuccessfulValmeTor() {
        showSuccessDialog()
    }

    /**
     * Shows the failure message, or the generic retry text when the message is null.
     */
    fun handleFailedValmeTor(message: String?) {
        activity?.let {
            showShortToast(it, message ?: it.getString(R.string.retry_error))
        }
    }

    /**
     * Opens the provider's phone validation screen for GLS or FoxPost; any other provider does
     * nothing.
     */
    private fun handleDeliveryButtonClick() {
        activity?.let { activity ->
            when (BoxProviderLegacy.convert(presenter.deliveryOption.provider)) {
                is Gls -> startActivity(PhoneValidationActivity.createGlsIntent(activity))
                is FoxPost -> startActivity(PhoneValidationActivity.createFoxPostIntent(activity))
                else -> {
                }
            }
        }
    }

    /**
     * Fills the three price rows. The total is the delivery fee plus the item price; for example,
     * an item at 10000 with a fee of 1290 shows 11290 as the total, each formatted with the
     * string_huf template.
     */
    private fun initialisePaymentSection() {
        with(binding) {
            formDeliveryPaymentGrossPrice.text =
                getString(R.string.string_huf, presenter.getPrice().formatPrice())
            formDeliveryPaymentGrossDeliveryFee.text = getString(
                R.string.string_huf,
                presenter.deliveryOption.price.toLong().formatPrice()
            )
            formDeliveryPaymentGrossTotalPrice.text =
                getString(
                    R.string.string_huf,
                    (presenter.deliveryOption.price + presenter.getPrice()).formatPrice()
                )
        }
    }

    /**
     * Builds the success text from the provider's friendly name resource, so
     * BoxProviderLegacy.convert must give a provider with a non-null friendlyNameId. The OK button
     * finishes the host activity.
     */
    private fun showSuccessDialog() {
        val nameKey = BoxProviderLegacy.convert(presenter.deliveryOption.provider).friendlyNameId
        val message = getString(R.string.delivery_form_success_details, getString(nameKey!!))
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Evrezo_Button_Dialog_Success)
            .apply {
                setTitle(R.string.delivery_form_success_title)
                setMessage(message)
                setPositiveButton(R.string.ok) { _, _ ->
                    activity?.finish()
                }
                show()
            }
    }

    // region requests
    fun getInputFieldValue(parameter: DeliveryFormRequestParameter): String? {
        // Returns the field's current text, or null when the parameter has no field in the map.
        return inputFieldMap[parameter]?.let { it.text.toString() }
    }

    fun getIsAccountingSameCheckboxChecked(): Boolean {
        return binding.formDeliveryAccountingSameAsAddressCheckbox.isChecked
    }

    /**
     * Returns the number picked in the validated-numbers dropdown with its international prefix
     * replaced. It returns null when the text is blank or is the "add new phone" entry, the entry
     * that stands for no chosen number.
     */
    fun getValidatedPhoneNumber(): String? {
        val number = binding.phoneValidationValidatedNumbers.editText?.text?.toString()
        if (number != null && number.isNotBlank() && number != getString(R.string.add_new_phone)) {
            return Utils.replaceInternationalPhonePrefix(number)
        }
        return null
    }
    // endregion requests

    // region setups
    fun fillFieldsWithAccountData() {
        with(binding) {
            with(accountProvider.fetchAccountDetails()) {
                name?.let {
                    formDeliveryPersonalNameEdit.setText(it)
                    formDeliveryAddressNameEdit.setText(it)
                    formDeliveryAccountingNameEdit.setText(it)
                }

                formDeliveryPersonalEmailEdit.setText(email)

                addresses.firstOrNull()?.let { mainAddress ->
                    mainAddress.zipcode?.let {
                        // The zip code is turned into an Int and back to text, so the fields show
                        // it as a plain whole number.
                        val zipCodeString = it.toInt().toString()
                        formDeliveryAddressZipcodeEdit.setText(zipCodeString)
                        formDeliveryAccountingZipcodeEdit.setText(zipCodeString)
                    }
                    mainAddress.city?.let {
                        formDeliveryAddressCityEdit.setText(it)
                        formDeliveryAccountingCityEdit.setText(it)
                    }
                    mainAddress.street?.let {
                        formDeliveryAddressStreetEdit.setText(it)
                        formDeliveryAccountingStreetEdit.setText(it)
                    }
                }
            }
        }
    }

    /**
     * Gives the locker prompt text for GLS or FoxPost, and an empty string for any other provider.
     */
    fun getLockerSelectionTitle() =
        when (BoxProviderLegacy.convert(presenter.deliveryOption.provider)) {
            is Gls -> getString(R.string.d2d_order_select_locker_gls_text)
            is FoxPost -> getString(R.string.d2d_order_select_locker_foxpost_text)
            else -> ""
        }

    /**
     * Several accounting "FromDelivery" parameters map to the delivery edit texts, so reading them
     * gives the delivery address values. The other accounting parameters read their own billing
     * fields.
     */
    fun initialiseInputFieldMap() {
        with(binding) {
            inputFieldMap = mapOf(
                PersonalName to formDeliveryPersonalNameEdit,
                DeliveryAddressName to formDeliveryAddressNameEdit,
                AccountingAddressNameFromDelivery to formDeliveryAddressNameEdit,
                DeliveryZipCode to formDeliveryAddressZipcodeEdit,
                AccountingZipCodeFromDelivery to formDeliveryAddressZipcodeEdit,
                DeliveryCity to formDeliveryAddressCityEdit,
                AccountingCityFromDelivery to formDeliveryAddressCityEdit,
                DeliveryStreet to formDeliveryAddressStreetEdit,
                AccountingStreetFromDelivery to formDeliveryAddressStreetEdit,
                DeliveryComment to formDeliveryAddressCommentEdit,
                AccountingAddressName to formDeliveryAccountingNameEdit,
                AccountingZipCode to formDeliveryAccountingZipcodeEdit,
                AccountingStreet to formDeliveryAccountingStreetEdit,
                AccountingCity to formDeliveryAccountingCityEdit,
                AccountingTaxNumber to formDeliveryAccountingTaxNumberEdit
            )
        }
    }

    /**
     * Marks the field with the empty-field error; parameters without a field in the map are
     * ignored.
     */
    fun setInputFieldError(parameter: DeliveryFormRequestParameter) {
        inputFieldMap[parameter]?.error = getString(R.string.d2d_empty_field_error)
    }

    /**
     * When the account has validated phones, shows a dropdown of them and hides the new-number
     * inputs; otherwise shows only the inputs for entering and validating a new number. It also
     * wires up the request-code and confirm-code buttons.
     */
    fun initialisePhoneValidationSection() {
        with(binding) {
            activity?.let { activity ->
                if (accountProvider.fetchAccountDetails().validPhones.isNotEmpty()) {
                    phoneValidationValidatedNumbers.visibility = View.VISIBLE
                    phoneValidationGroup.visibility = View.GONE
                    phoneValidationNewNumber.visibility = View.GONE

                    (phoneValidationValidatedNumbers.editText as? AutoCompleteTextView)?.let {
                        // The list starts with the "add new phone" entry and is followed by the
                        // account's phones; for example, one phone gives ["add new phone", phone],
                        // so nestedList[1] always exists in this branch.
                        val nestedList = mutableListOf(resources.getString(R.string.add_new_phone))
                        nestedList.addAll(accountProvider.fetchAccountDetails().validPhones)
                        val dropdownAdapter =
                            ArrayAdapter(activity, R.layout.view_dropdown_item, nestedList)
                        it.setAdapter(dropdownAdapter)
                        it.setText(nestedList[1], false)

                        it.setOnClickListener { _ ->
                            it.showDropDown()
                        }

                        // Picking position 0 ("add new phone") shows the new-number and code
                        // inputs. Picking any stored phone hides them and closes the keyboard.
                        it.setOnItemClickListener { _, _, position, _ ->
                            val phoneLayout = phoneValidationNewNumber
                            val validationGroup = phoneValidationGroup
                            if (position == 0) {
                                validationGroup.visibility = View.VISIBLE
                                phoneLayout.visibility = View.VISIBLE
                            } else {
                                Utils.hideKeyboard(activity)
                                validationGroup.visibility = View.GONE
                                phoneLayout.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    phoneValidationValidatedNumbers.visibility = View.GONE
                    phoneValidationGroup.visibility = View.VISIBLE
                    phoneValidationNewNumber.visibility = View.VISIBLE
                }
            }

            // Sends a code request only for a non-blank number and opens the loading dialog; the
            // request handlers below close it.
            phoneValidationRequestCodeButton.setOnClickListener {
                phoneValidationNewNumber.editText?.let { input ->
                    if (input.text.toString().isNotBlank()) {
                        showLoadingDialog()
                        presenter.requestPhoneValidationCode(Utils.replaceInternationalPhonePrefix(input.text.toString()))
                    }
                }
            }
            // Checks a non-blank code against the number typed in the new-number field, not the
            // dropdown choice.
            phoneValidationConfirmationButton.setOnClickListener {
                phoneValidationConfirmationCode.editText?.let { codeInput ->
                    codeInput.text?.let { code ->
                        if (code.isNotBlank()) {
                            showLoadingDialog()
                            presenter.checkPhoneValidationCode(
                                Utils.replaceInternationalPhonePrefix(phoneValidationNewNumber.editText?.text.toString()),
                                code.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each phone-validation callback shows a toast and closes the loading dialog opened by the
     * buttons.
     */
    override fun handlePhoneValidationCodeRequestSuccess() {
        activity?.let {
            showShortToast(it, getString(R.string.request_success))
        }
        hideLoadingDialog()
    }

    override fun handlePhoneValidationCodeRequestError(errorMessage: String?) {
        activity?.let {
            showShortToast(it, errorMessage ?: getString(R.string.request_failed))
        }
        hideLoadingDialog()
    }

    /**
     * Hides the validation inputs and disables them, then copies the newly validated number into
     * the validated-numbers field so getValidatedPhoneNumber returns it.
     */
    override fun handlePhoneValidationSuccess() {
        with(binding) {
            phoneValidationGroup.visibility = View.GONE
            phoneValidationValidatedNumbers.visibility = View.GONE

            phoneValidationConfirmationCode.editText?.isEnabled = false
            phoneValidationNewNumber.editText?.isEnabled = false
            phoneValidationValidatedNumbers.isEnabled = false
            phoneValidationValidatedNumbers.editText?.setText(phoneValidationNewNumber.editText?.text)
        }
        activity?.let {
            showShortToast(it, getString(R.string.verify_success))
        }
        hideLoadingDialog()
    }

    override fun handlePhoneValidationError(message: String?) {
        activity?.let {
            showShortToast(it, message ?: getString(R.string.verify_failed))
        }
        hideLoadingDialog()
    }

    /**
     * Fills the taxpayer-type dropdown from the string array and reacts to the picked position,
     * updating the presenter's taxpayer type and the tax-number field.
     */
    fun initialiseAccountingSection() {
        with(binding) {
            val taxPayerTypeArray =
                resources.getStringArray(R.array.taxpayer_type_array)
            val dropdownAdapter =
                ArrayAdapter(requireContext(), R.layout.spinner_item_myads, taxPayerTypeArray)
            dropdownAdapter.setDropDownViewResource(R.layout.view_dropdown_item)
            formDeliveryAccountingTaxPayerTypeEdit.setAdapter(dropdownAdapter)
            formDeliveryAccountingTaxPayerTypeEdit.setOnItemClickListener { _, _, position, _ ->
                val accountingTaxNumberEdit = formDeliveryAccountingTaxNumberEdit
                val accountingTaxNumberLayout = formDeliveryAccountingTaxNumber
                // Position 0 clears the dropdown text, hides and empties the tax number and sets
                // the default type. Position 1 shows the tax-number field for a Hungarian company.
                // Position 2 hides and empties it for a private person.
                when (position) {
                    0 -> {
                        formDeliveryAccountingTaxPayerTypeEdit.setText("")
                        accountingTaxNumberLayout.visibility = View.GONE
                        accountingTaxNumberEdit.setText("")
                        presenter.setTaxPayerType(DefaultTaxPayerType)
                    }
                    1 -> {
                        accountingTaxNumberLayout.visibility = View.VISIBLE
                        presenter.setTaxPayerType(HungarianCompanyTaxPayerType)
                    }
                    2 -> {
                        accountingTaxNumberLayout.visibility = View.GONE
                        accountingTaxNumberEdit.setText("")
                        presenter.setTaxPayerType(PrivateTaxPayerType)
                    }
                }
            }
        }
    }

    /**
     * Makes the checkbox visible; checking it hides the name, zip code, city and street billing
     * fields, while the tax-number field keeps its own visibility.
     */
    fun initialiseAccountingSameDataCheckbox() {
        with(binding) {
            formDeliveryAccountingSameAsAddressCheckbox.visibility = View.VISIBLE
            formDeliveryAccountingSameAsAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
                val listOfInputLayouts = listOf(
                    formDeliveryAccountingName,
                    formDeliveryAccountingZipcode,
                    formDeliveryAccountingCity,
                    formDeliveryAccountingStreet
                )
                val visibility = if (isChecked) View.GONE else View.VISIBLE
                for (inputLayout in listOfInputLayouts) {
                    inputLayout.visibility = visibility
                }
            }
        }
    }

    fun hideAccountingSection() {
        binding.billingDetailsHeader.visibility = View.GONE
        binding.billingDetailsContainer.visibility = View.GONE
    }

    fun hideDeliveryAddressSection() {
        binding.deliveryAddressHeader.visibility = View.GONE
        binding.deliveryAddressContainer.visibility = View.GONE
    }

    fun hideAccountingSameDataCheckbox() {
        binding.formDeliveryAccountingSameAsAddressCheckbox.visibility = View.GONE
    }

    /**
     * Works out the type by comparing the dropdown's text with the taxpayer strings, so a cleared
     * or unmatched text gives the default type, as does a detached fragment.
     */
    fun getTaxPayerType(): TaxPayerType {
        activity?.let { activity ->
            return when (binding.formDeliveryAccountingTaxPayerTypeEdit.text.toString()) {
                activity.getString(R.string.taxpayer_private) -> PrivateTaxPayerType
                activity.getString(R.string.taxpayer_hungarian_company) -> HungarianCompanyTaxPayerType
                else -> DefaultTaxPayerType
            }
        }
        return DefaultTaxPayerType
    }
    // endregion setups

    // region locker section
    fun initialisePickupSection() {
        with(binding) {
            with(includeSelectLocker) {
                lockerTitle.setText(getLockerSelectionTitle())
                val provider = BoxProviderLegacy.convert(presenter.deliveryOption.provider)
                when {
                    provider is Gls -> {
                        lockerTitle.setOnClickListener {
                            activity?.let { activity ->
                                startActivityForResult(LockersActivity.newInstance(activity, Gls), 1928)
                            }
                        }
                    }
                    provider is FoxPost -> {
                        lockerTitle.setOnClickListener {
                            activity?.let { activity ->
                                startActivityForResult(LockersActivity.newInstance(activity, FoxPost), 1928)
                            }
                        }
                    }
                }
            }
        }
    }

    fun hidePickupSection() {
        binding.includeSelectLocker.root.visibility = View.GONE
    }

    /**
     * Accepts only an OK result for request 1928 that carries a locker extra; it then stores the
     * locker in the presenter and shows its details.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1928 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Locker>("SELECTED_LOCKER_KEY")
                ?.let { locker ->
                    presenter.setLocker(locker)
                    updatePickupSection(locker)
                }
        }
    }

    /**
     * Shows the chosen locker's name, full address, opening days and times, and information. The
     * information block is shown only when the locker has information.
     */
    fun updatePickupSection(locker: Locker) {
        with(binding) {
            with(includeSelectLocker) {
                lockerSelectionTitle.setText(getLockerSelectionTitle())
                lockerTitle.setText(locker.name)
            }
            with(d2dOrderLockerAddress) {
                visibility = View.VISIBLE
                text = locker.getFullAddress()
                d2dOrderLockerOpeningTimesContainer.visibility = View.VISIBLE
            }
            with(d2dOrderLockerOpeningDays) {
                text = locker.openingDaysText
            }
            with(d2dOrderLockerOpeningTimes) {
                // Passes the localized "closed" text for the locker to use when it builds the
                // opening-times text.
                text = locker.getOpeningTimesText(getString(R.string.closed))
            }
            with(d2dOrderLockerInfo) {
                d2dOrderLockerInfoContainer.setVisibleOrGone(locker.information != null)
                text = locker.information
            }
        }
    }
    // endregion locker section

    fun setOrderTermsAndConditions(provider: BoxProviderLegacy) {
        activity?.let { activity ->
            with(binding) {
                val termsAndConsentProvider = TermsAndConsentProvider(ExternalLinkIntentFactory(activity, ErrorLogger()))
                termsAndConsentProvider.setD2DOrderConsentText(
                    provider, activity, formDeliveryOrderConsent
                )
                termsAndConsentProvider.setD2DTermsText(provider, activity, formDeliveryOrderTerms)
                val drawableRes = when (presenter.deliveryOption.provider) {
                    BoxProviderLegacy.GLS_PROVIDER_KEY ->
                        if (presenter.deliveryOption.deliveryType == Address2Locker) R.drawable.gls_to_locker
                        else R.drawable.gls
                    BoxProviderLegacy.FOXPOST_PROVIDER_KEY -> R.drawable.foxpost
                    else -> R.drawable.ic_d2d
                }
                formDeliveryProviderLogo.setImageResource(drawableRes)
            }
        }
    }

    // region start
    fun showToastMessageByStringId(@StringRes id: Int) {
        // Closes any loading dialog before showing the message, so the toast is not left behind an
        // open dialog.
        hideLoadingDialog()
        showShortToast(activity, getString(id))
    }
    // endregion
}
