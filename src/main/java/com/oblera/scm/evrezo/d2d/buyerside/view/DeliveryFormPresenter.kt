/*
 * Drives the buyer delivery form by combining section flags derived from the chosen delivery
 * option with values read back from the view. On attach it shows or hides the pickup, delivery
 * address, accounting and same-data sections, then fills the view. On submit,
 * validateAndCollectFormData builds a request map from adParams plus locker, provider, text
 * inputs, the validated phone and the taxpayer type; it returns null after a toast if any check
 * fails, and sendValmeTor then passes the map to D2DAgent. Phone code requests, code checks and
 * the order call run on the io scheduler and report back on the main thread. Their subscriptions
 * share one CompositeDisposable, which detachView clears.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.DeliveryDataGroup
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.FailedBuyerD2DRequestState
import com.oblera.scm.evrezo.d2d.data.SuccessfulBuyerD2DRequestState
import com.oblera.scm.evrezo.d2d.data.models.AccountingTaxNumber
import com.oblera.scm.evrezo.d2d.data.models.PersonalName
import com.oblera.scm.evrezo.d2d.data.models.accountingFromDeliveryTextInputParameters
import com.oblera.scm.evrezo.d2d.data.models.accountingTextInputParameters
import com.oblera.scm.evrezo.d2d.data.models.deliveryTextInputParameters
import com.oblera.scm.evrezo.d2d.data.models.mandatoryTextInputParameters
import com.oblera.scm.evrezo.d2d.data.models.optionalTextInputParameters
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel as DeliveryOption
import app.phone.usecase.PhoneGateway as RequestPhoneValidationCodeUseCase
import app.phone.usecase.PhoneVerifyRepository as ValidateCodeUseCase
import auth.phone.PhoneNumberRequest as PhoneValidationCodeRequest
import auth.phone.ValidateCodeRequest as PhoneValidationRequest
import app.event.ValidationCodeError as PhoneValidationCodeRequestError
import app.event.ValidateCodeError as PhoneValidationError
import com.oblera.scm.evrezo.features.pay.data.models.None as DefaultTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany as HungarianCompanyTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.Private as PrivateTaxPayerType
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers as BackgroundSchedulers

/**
 * Presenter for the buyer delivery form. It keeps the form state (locker, price, category,
 * taxpayer type) while the view is detached. setDeliveryData must run before attachView, and
 * adParams must be set before sendValmeTor, because both read lateinit fields.
 */
class DeliveryFormPresenter(
    private val validateCodeUseCase: ValidateCodeUseCase,
    private val requestValidationCodeUseCase: RequestPhoneValidationCodeUseCase,
    private val d2DAgent: D2DAgent,
) {
    /**
     * Nullable so that every result arriving after detachView reaches no view, because each call
     * on it is a safe call.
     */
    private var view: DeliveryFormFragment? = null
    /**
     * Cleared on detach, not disposed, so the same presenter can be attached again and still add
     * new subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only stored and returned through setAdCategory and getAdCategory; no logic in this class
     * reads it.
     */
    private var adCategory: Int? = null
    /**
     * Each submission starts from a copy of this map, so keys the form adds replace same-named
     * keys only in that copy.
     */
    lateinit var adParams: Map<String, Any>

    private lateinit var deliveryDataSections: DeliveryDataGroup
    lateinit var deliveryOption: DeliveryOption

    /**
     * Null until setLocker. While the delivery option needs pickup selection, a null here stops
     * submission with a provider-specific toast.
     */
    private var locker: Locker? = null

    /**
     * Stays 0 until setPrice; this class only stores it for callers.
     */
    private var price: Long = 0L

    /**
     * Kept across detach for the view to read back. Validation reads the view's taxpayer type, not
     * this field.
     */
    private var taxPayerType: TaxPayerType = DefaultTaxPayerType

    /**
     * Must run before attachView and before any submission, since both read deliveryDataSections
     * and deliveryOption. Calling it again replaces both.
     */
    fun setDeliveryData(deliveryOptionModel: DeliveryOption) {
        deliveryOption = deliveryOptionModel
        deliveryDataSections = DeliveryDataGroup.createFromDeliveryOptionModel(deliveryOptionModel)
    }

    /**
     * Each section is either initialised or hidden from the group flags before the locker is
     * restored, the phone section and account data are filled, and the input field map is built.
     */
    fun attachView(view: DeliveryFormFragment) {
        this.view = view

        view.apply {
            if (deliveryDataSections.containsPickupPointOrLockerSelection) {
                initialisePickupSection()
            } else {
                if (!deliveryDataSections.containsPickupPointOrLockerSelection) {
                    hidePickupSection()
                }
            }

            if (!deliveryDataSections.containsDeliveryAddressInfo && !deliveryDataSections.containsDeliveryAddressInfo) {
                hideDeliveryAddressSection()
            }

            if (deliveryDataSections.containsAccountingInfo) {
                initialiseAccountingSection()
            } else {
                if (!deliveryDataSections.containsAccountingInfo) {
                    hideAccountingSection()
                }
            }

            if (deliveryDataSections.containsAccountingDataSameCheckbox) {
                initialiseAccountingSameDataCheckbox()
            } else {
                if (!deliveryDataSections.containsAccountingDataSameCheckbox) {
                    hideAccountingSameDataCheckbox()
                }
            }

            // Restores a locker chosen before an earlier detach; with no locker the pickup section
            // keeps its initial state.
            locker?.let { updatePickupSection(it) }
            initialisePhoneValidationSection()

            fillFieldsWithAccountData()

            setOrderTermsAndConditions(BoxProviderLegacy.convert(deliveryOption.provider))

            initialiseInputFieldMap()
        }
    }

    /**
     * Clearing cancels pending phone and order calls, so their callbacks never fire for this view.
     */
    fun detachView() {
        disposables.clear()
        view = null
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
    private fun validateAndCollectFormData(): Map<String, Any>? {
        // Works on a copy so adParams is left unchanged and a failed validation leaves no partial
        // keys behind.
        val data = adParams.toMutableMap()
        var errorExists = false
        // Example: a FoxPost option without a chosen locker shows the missing-lockers toast, Gls
        // shows the missing-package-point toast, and any other provider returns null with no
        // message.
        val needProvider = deliveryDataSections.containsPickupPointOrLockerSelection && locker == null
        if (needProvider) {
            BoxProviderLegacy.convert(deliveryOption.provider).let { provider ->
                when (provider) {
                    is FoxPost -> view?.showToastMessageByStringId(R.string.d2d_order_select_missing_lockers)
                    is Gls -> view?.showToastMessageByStringId(R.string.d2d_order_select_missing_package_point)
                    else -> {
                    }
                }
            }
            return null
        } else {
            if (deliveryDataSections.containsPickupPointOrLockerSelection) {
                // The recipient name comes from the PersonalName input, while zip, city and street
                // come from the locker, each defaulting to an empty string.
                data[DELIVERY_PARCEL_SHOP_ID] = locker!!.shopId!!
                data["delivery_address_name"] = view?.getInputFieldValue(PersonalName) ?: ""
                data["delivery_zipcode"] = locker?.zipCode ?: ""
                data["delivery_city"] = locker?.city ?: ""
                data["delivery_street"] = locker?.street ?: ""
            }
            // The raw provider from the delivery option is sent, not the BoxProviderLegacy
            // conversion used for the toasts.
            data[DELIVERY_PROVIDER] = deliveryOption.provider

            // A blank field is marked and errorExists is set, but the loop goes on, so every empty
            // field is marked in one pass before the single toast.
            mandatoryTextInputParameters
                .forEach { parameter ->
                    val value = view?.getInputFieldValue(parameter)
                    if (value.isNullOrBlank()) {
                        view?.setInputFieldError(parameter)
                        errorExists = true
                    } else {
                        data[parameter.key] = value
                    }
                }

            // Accounting fields are skipped when the "same as delivery" checkbox is shown and not unchecked
            if (deliveryDataSections.containsAccountingInfo &&
                !(deliveryDataSections.containsAccountingDataSameCheckbox && view?.getIsAccountingSameCheckboxChecked() != false)
            ) {
                // The != false test above treats a missing view as a checked box, so in that case
                // no accounting field is required.
                accountingTextInputParameters
                    .forEach { parameter ->
                        val value = view?.getInputFieldValue(parameter)
                        if (value.isNullOrBlank()) {
                            view?.setInputFieldError(parameter)
                            errorExists = true
                        } else {
                            data[parameter.key] = value
                        }
                    }
            }

            // Same blank check as the mandatory fields, applied only when the option carries
            // delivery address info.
            if (deliveryDataSections.containsDeliveryAddressInfo) {
                deliveryTextInputParameters
                    .forEach { parameter ->
                        val value = view?.getInputFieldValue(parameter)
                        if (value.isNullOrBlank()) {
                            view?.setInputFieldError(parameter)
                            errorExists = true
                        } else {
                            data[parameter.key] = value
                        }
                    }
            }

            // Copies values into accounting keys only when the box is explicitly checked. Blank
            // values are skipped without raising an error.
            if (deliveryDataSections.containsAccountingDataSameCheckbox && view?.getIsAccountingSameCheckboxChecked() == true) {
                accountingFromDeliveryTextInputParameters.forEach { parameter ->
                    view?.getInputFieldValue(parameter)?.takeIf { value -> value.isNotBlank() }?.let { value ->
                        data[parameter.key] = value
                    }
                }
            }

            // Reports all required-field errors with one toast. The phone and tax checks below run
            // only once every required field is present.
            if (errorExists) {
                view?.showToastMessageByStringId(R.string.error_required_field_is_empty)
                return null
            }

            // The view returns a number only after it has passed code validation. Null means
            // unvalidated, and submission stops.
            val validatedPhoneNumber = view?.getValidatedPhoneNumber()
            if (validatedPhoneNumber == null) {
                view?.showToastMessageByStringId(R.string.d2d_order_phone_validation_error)
                return null
            } else {
                data[PHONE] = validatedPhoneNumber
            }
        }

        // Read from the view on each submission, with DefaultTaxPayerType when the view is gone.
        val taxPayerType = view?.getTaxPayerType() ?: DefaultTaxPayerType
        val taxNumber = view?.getInputFieldValue(AccountingTaxNumber)
        // With accounting info, Private passes, HungarianCompany passes only with a non-blank tax
        // number, and any other type fails. Example: HungarianCompany with an empty number shows
        // the tax error. Without accounting info every type passes.
        if (deliveryDataSections.containsAccountingInfo &&
            (taxPayerType !is HungarianCompanyTaxPayerType ||
                taxNumber.isNullOrBlank()) &&
            taxPayerType !is PrivateTaxPayerType
        ) {
            view?.showToastMessageByStringId(R.string.tax_invalid_error)
            return null
        } else {
            // Default adds no taxpayer keys. The !! is reached only after the check above, when
            // accounting info is present; without accounting info a HungarianCompany with a null
            // number also reaches it.
            when (taxPayerType) {
                DefaultTaxPayerType -> {}
                PrivateTaxPayerType -> data["invoice_taxpayer_type"] = "private"
                HungarianCompanyTaxPayerType -> {
                    data["invoice_taxpayer_type"] = "hungarian_company"
                    data["invoice_taxnumber"] = taxNumber!!
                }
                else -> {}
            }
        }

        // Optional inputs are added last and only when non-blank; a missing optional field never
        // blocks submission.
        optionalTextInputParameters
            .forEach { parameter ->
                view
                    ?.getInputFieldValue(parameter)
                    ?.takeIf { value -> value.isNotBlank() }
                    ?.let { value ->
                        data[parameter.key] = value
                    }
            }
        return data
    }

    /**
     * Passing null clears the selection, so the next submission of a pickup option stops with the
     * missing-locker toast.
     */
    fun setLocker(locker: Locker?) {
        this.locker = locker
    }

    fun setAdCategory(adCategory: Int?) {
        this.adCategory = adCategory
    }

    fun getAdCategory(): Int? = adCategory

    fun getPrice(): Long = this.price

    fun setPrice(price: Long) {
        this.price = price
    }

    /**
     * Any result that is not PhoneValidationCodeRequestError counts as success. A stream error
     * reaches the view with a null message.
     */
    fun requestPhoneValidationCode(phone: String) {
        disposables.add(
            requestValidationCodeUseCase.requestCode(PhoneValidationCodeRequest(phone, "", ""))
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is PhoneValidationCodeRequestError -> {
                                view?.handlePhoneValidationCodeRequestError(result.message)
                            }
                            else -> view?.handlePhoneValidationCodeRequestSuccess()
                        }
                    },
                    {
                        view?.handlePhoneValidationCodeRequestError(null)
                    },
                ),
        )
    }

    /**
     * Same pattern as the code request: PhoneValidationError carries its message, any other result
     * is success, and a stream error passes null.
     */
    fun checkPhoneValidationCode(
        phone: String,
        code: String,
    ) {
        disposables.add(
            validateCodeUseCase.validateCode(PhoneValidationRequest(phone, code))
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is PhoneValidationError -> view?.handlePhoneValidationError(result.message)
                            else -> view?.handlePhoneValidationSuccess()
                        }
                    },
                    {
                        view?.handlePhoneValidationError(null)
                    },
                ),
        )
    }

    fun getLocker(): Locker? = locker

    /**
     * Sends nothing when validation returns null. Otherwise the loading dialog is shown, and both
     * the result and the error path hide it again.
     */
    fun sendValmeTor() {
        validateAndCollectFormData()?.let { data ->
            view?.showLoadingDialog()
            view?.sendBuyerOrderRequestedAnalytics()
            val subscription =
                d2DAgent.sendBuyerD2DRequest(data)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            view?.hideLoadingDialog()
                            // Only the two listed states notify the view. Any other state just
                            // hides the dialog.
                            when (result) {
                                is SuccessfulBuyerD2DRequestState -> {
                                    view?.handleSuccessfulValmeTor()
                                }
                                is FailedBuyerD2DRequestState ->
                                    view?.handleFailedValmeTor(
                                        result.message,
                                    )
                            }
                        },
                        {
                            view?.hideLoadingDialog()
                            view?.handleFailedValmeTor(null)
                        },
                    )

            // Registers the order subscription with disposables, so clearing them on detach also
            // cancels an order still in flight.
            disposables.add(Disposable.fromAction(subscription::dispose))
        }
    }

    /**
     * Returns the stored value from setTaxPayerType, not the view's current selection.
     */
    fun getTaxPayerType(): TaxPayerType {
        return taxPayerType
    }

    fun setTaxPayerType(taxPayerType: TaxPayerType) {
        this.taxPayerType = taxPayerType
    }

    companion object {
        /**
         * Request map keys; values under these keys replace any same-named entries copied from
         * adParams.
         */
        private const val PHONE = "phone"
        private const val DELIVERY_PARCEL_SHOP_ID = "delivery_parcelshopid"
        private const val DELIVERY_PROVIDER = "provider"
    }
}
