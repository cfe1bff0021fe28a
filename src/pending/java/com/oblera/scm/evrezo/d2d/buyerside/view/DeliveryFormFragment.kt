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
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.analytics.AnalyticsTracker
import com.oblera.scm.evrezo.config.AppConfigValues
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
import com.oblera.scm.evrezo.domain.account.AccountProvider
import com.oblera.scm.evrezo.domain.delivery.model.DeliveryEntity
import com.oblera.scm.evrezo.domain.delivery.model.DeliveryOption
import com.oblera.scm.evrezo.features.pay.data.models.DefaultTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompanyTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.PrivateTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationView
import com.oblera.scm.evrezo.features.phonevalidation.view.PhoneValidationActivity
import com.oblera.scm.evrezo.utils.hideKeyboard
import com.oblera.scm.evrezo.utils.replaceInternationalPhonePrefix
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeliveryFormFragment : BaseFragment<FragmentDeliveryFormBinding>(), PhoneValidationView {

    companion object {
        const val TAG = "delivery_form_fragment"
        private const val PARAMETER_KEY = "delivery_form_fragment_parameter"
        private const val SELECTED_LOCKER_KEY = "delivery_form_fragment_selected_locker"
        /**
         * The option travels in the arguments so it is available again when the fragment is
         * recreated.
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

    private lateinit var inputFieldMap: Map<DeliveryFormRequestParameter, TextInputEditText>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The `!!` throws if the host is not a BuyersideOrderActivity or its presenter is null, so
        // this fragment only works inside that activity.
        val buyersideOrderPresenter = (activity as? BuyersideOrderActivity)?.presenter!!
        presenter.price = buyersideOrderPresenter.getPrice()
        presenter.adCategory = buyersideOrderPresenter.getAdCategory()
        presenter.adParams = mutableMapOf<String, Any>(
            "ad_version" to buyersideOrderPresenter.getAdVersion(),
            "list_id" to buyersideOrderPresenter.getAdListId()
        ).apply {
            // promotion_id is added only when present. ad_version and list_id are always sent.
            buyersideOrderPresenter.getPromotionId()?.let { put("promotion_id", it) }
        }
        // Runs after presenter.price is set above, because the payment texts read it.
        // onActivityCreated comes after onViewCreated, so binding is available here.
        initialisePaymentSection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.get(PARAMETER_KEY) as? DeliveryOption)?.let {
            presenter.deliveryData = it
        }
        // Restores the locker written by onSaveInstanceState under the same key, so a picked
        // locker survives recreation.
        savedInstanceState?.getParcelable<Locker>(SELECTED_LOCKER_KEY)?.let {
            presenter.locker = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter never holds a destroyed view.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // presenter.locker may be null before a locker is picked. A null is stored, and nothing is
        // restored for it in onCreate.
        outState.putParcelable(SELECTED_LOCKER_KEY, presenter.locker)
    }

    override fun getViewBinding() = FragmentDeliveryFormBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        presenter.attachView(this)
        val data = presenter.deliveryOption
        binding.deliveryButtonTitleText.text = data.name
        binding.deliveryButtonSubtitle.text =
            getString(
                R.string.delivery_provider_selection_price_template,
                com.google.android.gms.maps.internal.c.q(data.deliveryFee)
            )
        binding.formDeliveryBack.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        val drawableRes = when (data.entity) {
            // The GLS logo depends on locker availability. setOrderTermsAndConditions repeats this
            // choice, so change both together.
            DeliveryEntity.GLS -> if (data.lockerInfo.isLockerAvailable) R.drawable.gls_to_locker else R.drawable.gls
            DeliveryEntity.FOX_POST -> R.drawable.foxpost
            else -> R.drawable.ic_d2d
        }
        binding.providerLogo.setImageResource(drawableRes)
        binding.deliveryMethodContainer.setOnClickListener {
            handleDeliveryButtonClick()
        }
        binding.deliveryFormOrderButton.setOnClickListener {
            presenter.sendValmeTor()
        }

        // Any touch on the root hides the keyboard. ACTION_UP also triggers performClick for
        // accessibility. Returning false leaves the event unconsumed.
        binding.root.setOnTouchListener { _, event ->
            activity?.let { activity ->
                activity.hideKeyboard()
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.root.performClick()
                }
            }
            false
        }
    }

    fun sendBuyerOrderRequestedAnalytics() {
        activity?.let {
            AnalyticsTracker.trackEvent(
                it,
                "buyer_d2d_request_modal",
                presenter.adCategory?.toString() ?: "other",
                "d2dRequest::Order",
                AnalyticsEvents.orderRequested
            )
        }
    }

    fun handleSuccessfulValmeTor() {
        showSuccessDialog()
    }

    fun handleFailedValmeTor(message: String?) {
        activity?.let {
            com.fasterxml.jackson.databind.deser.std.d0.D(it, message ?: it.getString(R.string.retry_error))
        }
    }

    private fun handleDeliveryButtonClick() {
        activity?.let { activity ->
            when (BoxProviderLegacy.convert(presenter.deliveryOption.entity)) {
                is Gls -> startActivity(PhoneValidationActivity.createGlsIntent(activity))
                is FoxPost -> startActivity(PhoneValidationActivity.createFoxPostIntent(activity))
                else -> {
                }
            }
        }
    }

    private fun initialisePaymentSection() {
        with(binding) {
            formDeliveryPaymentGrossPrice.text =
                getString(R.string.string_huf, com.google.android.gms.maps.internal.c.q(presenter.price))
            formDeliveryPaymentGrossDeliveryFee.text = getString(
                R.string.string_huf,
                com.google.android.gms.maps.internal.c.q(presenter.deliveryOption.deliveryFee)
            )
            formDeliveryPaymentGrossTotalPrice.text =
                getString(
                    R.string.string_huf,
                    com.google.android.gms.maps.internal.c.q(presenter.deliveryOption.deliveryFee + presenter.price)
                )
        }
    }

    private fun showSuccessDialog() {
        val nameKey = BoxProviderLegacy.convert(presenter.deliveryOption.entity).friendlyNameId
        // Throws if the provider has no friendlyNameId.
        val message = getString(R.string.delivery_form_success_details, getString(nameKey!!))
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Evrezo_Button_Dialog_Success)
            .apply {
                setTitle(R.string.delivery_form_success_title)
                setMessage(message)
                // Confirming finishes the whole activity, which ends the order flow.
                setPositiveButton(R.string.ok) { _, _ ->
                    activity?.finish()
                }
                show()
            }
    }

    // region requests
    fun getInputFieldValue(parameter: DeliveryFormRequestParameter): String? {
        // Returns null for a parameter with no mapped field. Throws if initialiseInputFieldMap has
        // not run yet, since inputFieldMap is lateinit.
        return inputFieldMap[parameter]?.let { it.text.toString() }
    }

    fun getIsAccountingSameCheckboxChecked(): Boolean {
        return binding.formDeliveryAccountingSameAsAddressCheckbox.isChecked
    }

    fun getValidatedPhoneNumber(): String? {
        val number = binding.phoneValidationValidatedNumbers.editText?.text?.toString()
        // The "add new phone" placeholder text counts as no selection, so choosing that entry
        // returns null.
        if (number != null && number.isNotBlank() && number != getString(R.string.add_new_phone)) {
            return number.replaceInternationalPhonePrefix()
        }
        return null
    }
    // endregion requests

    // region setups
    fun fillFieldsWithAccountData() {
        with(binding) {
            with(accountProvider.account) {
                // A null name leaves all three name fields untouched. Only the first stored
                // address prefills the address fields.
                name?.let {
                    formDeliveryPersonalNameEdit.setText(it)
                    formDeliveryAddressNameEdit.setText(it)
                    formDeliveryAccountingNameEdit.setText(it)
                }

                formDeliveryPersonalEmailEdit.setText(email)

                addresses.firstOrNull()?.let { mainAddress ->
                    mainAddress.zipCode?.let {
                        // Goes through toInt() so both zip fields show a plain whole number, e.g.
                        // 1051.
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

    fun getLockerSelectionTitle() =
        when (BoxProviderLegacy.convert(presenter.deliveryOption.entity)) {
            is Gls -> getString(R.string.d2d_order_select_locker_gls_text)
            is FoxPost -> getString(R.string.d2d_order_select_locker_foxpost_text)
            else -> ""
        }

    fun initialiseInputFieldMap() {
        with(binding) {
            // Each "FromDelivery" accounting key points at the same edit field as its delivery
            // counterpart. When billing reuses the delivery address, those values come from the
            // delivery inputs, not the hidden accounting inputs.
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

    fun setInputFieldError(parameter: DeliveryFormRequestParameter) {
        // Parameters without a mapped field are silently ignored, so no error is shown for them.
        inputFieldMap[parameter]?.error = getString(R.string.d2d_empty_field_error)
    }

    fun initialisePhoneValidationSection() {
        with(binding) {
            activity?.let { activity ->
                if (accountProvider.account.phoneNumbers.isNotEmpty()) {
                    phoneValidationValidatedNumbers.visibility = View.VISIBLE
                    phoneValidationGroup.visibility = View.GONE
                    phoneValidationNewNumber.visibility = View.GONE

                    (phoneValidationValidatedNumbers.editText as? AutoCompleteTextView)?.let {
                        val nestedList = mutableListOf(resources.getString(R.string.add_new_phone))
                        nestedList.addAll(accountProvider.account.phoneNumbers)
                        val dropdownAdapter =
                            ArrayAdapter(activity, R.layout.view_dropdown_item, nestedList)
                        it.setAdapter(dropdownAdapter)
                        // Index 0 is the "add new phone" entry, so index 1 is the first stored
                        // number. It exists because phoneNumbers is non-empty here. Passing false
                        // as the filter flag stops setText from filtering the dropdown.
                        it.setText(nestedList[1], false)

                        it.setOnClickListener { _ ->
                            it.showDropDown()
                        }

                        it.setOnItemClickListener { _, _, position, _ ->
                            val phoneLayout = phoneValidationNewNumber
                            val validationGroup = phoneValidationGroup
                            // Position 0 is the "add new phone" entry. It reveals the new-number
                            // input and code section, while a stored number hides them again.
                            if (position == 0) {
                                validationGroup.visibility = View.VISIBLE
                                phoneLayout.visibility = View.VISIBLE
                            } else {
                                activity.hideKeyboard()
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

            phoneValidationRequestCodeButton.setOnClickListener {
                phoneValidationNewNumber.editText?.let { input ->
                    if (input.text.toString().isNotBlank()) {
                        showLoadingDialog()
                        presenter.requestPhoneValidationCode(input.text.toString().replaceInternationalPhonePrefix())
                    }
                }
            }
            phoneValidationConfirmationButton.setOnClickListener {
                phoneValidationConfirmationCode.editText?.let { codeInput ->
                    codeInput.text?.let { code ->
                        if (code.isNotBlank()) {
                            showLoadingDialog()
                            presenter.checkPhoneValidationCode(
                                phoneValidationNewNumber.editText?.text.toString().replaceInternationalPhonePrefix(),
                                code.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    fun handlePhoneValidationCodeRequestSuccess() {
        activity?.let {
            com.fasterxml.jackson.databind.deser.std.d0.D(it, getString(R.string.request_success))
        }
        // Every code-request and validation callback hides the loading dialog that the button
        // handlers show.
        hideLoadingDialog()
    }

    override fun handlePhoneValidationCodeRequestError(errorMessage: String?) {
        activity?.let {
            com.fasterxml.jackson.databind.deser.std.d0.D(it, errorMessage ?: getString(R.string.request_failed))
        }
        hideLoadingDialog()
    }

    fun handlePhoneValidationSuccess() {
        with(binding) {
            phoneValidationGroup.visibility = View.GONE
            phoneValidationValidatedNumbers.visibility = View.GONE

            phoneValidationConfirmationCode.editText?.isEnabled = false
            phoneValidationNewNumber.editText?.isEnabled = false
            phoneValidationValidatedNumbers.isEnabled = false
            // Copies the just-validated number into the validated-numbers field so
            // getValidatedPhoneNumber returns it from now on.
            phoneValidationValidatedNumbers.editText?.setText(phoneValidationNewNumber.editText?.text)
        }
        activity?.let {
            com.fasterxml.jackson.databind.deser.std.d0.D(it, getString(R.string.verify_success))
        }
        hideLoadingDialog()
    }

    override fun handlePhoneValidationError(message: String?) {
        activity?.let {
            com.fasterxml.jackson.databind.deser.std.d0.D(it, message ?: getString(R.string.verify_failed))
        }
        hideLoadingDialog()
    }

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
                // Positions follow the order of taxpayer_type_array. Only position 1 shows the tax
                // number field. The other positions hide it and also clear its text, so a stale
                // number is not sent.
                when (position) {
                    0 -> {
                        // Clearing the dropdown text makes getTaxPayerType fall back to
                        // DefaultTaxPayerType as well.
                        formDeliveryAccountingTaxPayerTypeEdit.setText("")
                        accountingTaxNumberLayout.visibility = View.GONE
                        accountingTaxNumberEdit.setText("")
                        presenter.taxPayerType = DefaultTaxPayerType
                    }
                    1 -> {
                        accountingTaxNumberLayout.visibility = View.VISIBLE
                        presenter.taxPayerType = HungarianCompanyTaxPayerType
                    }
                    2 -> {
                        accountingTaxNumberLayout.visibility = View.GONE
                        accountingTaxNumberEdit.setText("")
                        presenter.taxPayerType = PrivateTaxPayerType
                    }
                }
            }
        }
    }

    fun initialiseAccountingSameDataCheckbox() {
        with(binding) {
            // The checkbox only becomes visible through this call. hideAccountingSameDataCheckbox
            // reverses it.
            formDeliveryAccountingSameAsAddressCheckbox.visibility = View.VISIBLE
            formDeliveryAccountingSameAsAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
                val listOfInputLayouts = listOf(
                    formDeliveryAccountingName,
                    formDeliveryAccountingZipcode,
                    formDeliveryAccountingCity,
                    formDeliveryAccountingStreet
                )
                // Hiding the accounting inputs does not clear their text.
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
     * Derived from the shown dropdown text, not from presenter.taxPayerType. Text that matches
     * neither string resource, including the empty text set for position 0, maps to
     * DefaultTaxPayerType.
     */
    fun getTaxPayerType(): TaxPayerType {
        activity?.let { activity ->
            return when (binding.formDeliveryAccountingTaxPayerTypeEdit.text.toString()) {
                activity.getString(R.string.taxpayer_private) -> PrivateTaxPayerType
                activity.getString(R.string.taxpayer_hungarian_company) -> HungarianCompanyTaxPayerType
                else -> DefaultTaxPayerType
            }
        }
        // Reached only when the fragment has no activity.
        return DefaultTaxPayerType
    }
    // endregion setups

    // region locker section
    fun initialisePickupSection() {
        with(binding) {
            with(includeSelectLocker) {
                lockerTitle.setText(getLockerSelectionTitle())
                val provider = BoxProviderLegacy.convert(presenter.deliveryOption.entity)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing extra leaves the current locker unchanged.
        if (requestCode == 1928 && resultCode == Activity.RESULT_OK) {
            // The extra is read under the literal string "SELECTED_LOCKER_KEY", not under this
            // class's SELECTED_LOCKER_KEY constant. The two keys differ.
            data?.getParcelableExtra<Locker>("SELECTED_LOCKER_KEY")
                ?.let { locker ->
                    presenter.locker = locker
                    // presenter.locker is set before the UI update so that onSaveInstanceState
                    // persists it.
                    updatePickupSection(locker)
                }
        }
    }

    fun updatePickupSection(locker: Locker) {
        with(binding) {
            with(includeSelectLocker) {
                lockerSelectionTitle.setText(getLockerSelectionTitle())
                lockerTitle.setText(locker.name)
            }
            with(d2dOrderLockerAddress) {
                visibility = View.VISIBLE
                text = locker.fullAddress
                d2dOrderLockerOpeningTimesContainer.visibility = View.VISIBLE
            }
            with(d2dOrderLockerOpeningDays) {
                text = locker.openingDaysText
            }
            with(d2dOrderLockerOpeningTimes) {
                text = locker.getOpeningTimesText(getString(R.string.closed))
            }
            with(d2dOrderLockerInfo) {
                okhttp3.internal.platform.d.a0(d2dOrderLockerInfoContainer, locker.information != null)
                text = locker.information
            }
        }
    }
    // endregion locker section

    fun setOrderTermsAndConditions(provider: BoxProviderLegacy) {
        activity?.let { activity ->
            with(binding) {
                TermsAndConsentProvider.setD2DOrderConsentText(
                    provider, activity, formDeliveryOrderConsent
                )
                TermsAndConsentProvider.setD2DTermsText(provider, activity, formDeliveryOrderTerms)
                // Same logo selection as in onViewCreated, applied to the form's own logo view.
                val drawableRes = when (presenter.deliveryOption.entity) {
                    DeliveryEntity.GLS ->
                        if (presenter.deliveryOption.lockerInfo.isLockerAvailable) R.drawable.gls_to_locker
                        else R.drawable.gls
                    DeliveryEntity.FOX_POST -> R.drawable.foxpost
                    else -> R.drawable.ic_d2d
                }
                formDeliveryProviderLogo.setImageResource(drawableRes)
            }
        }
    }

    // region start
    fun showToastMessageByStringId(@StringRes id: Int) {
        // The loading dialog is hidden before the message is shown.
        hideLoadingDialog()
        com.fasterxml.jackson.databind.deser.std.d0.D(activity, getString(id))
    }
    // endregion
}
