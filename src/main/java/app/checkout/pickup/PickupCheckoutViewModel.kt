/*
 * Runs a three-block checkout form (personal data, delivery method, billing and payment) for
 * buying an ad, holding all screen state in one OrderUiState flow and sending one-shot effects
 * through a channel. setSink starts it: the order is checked, then either the existing order's
 * prices and ad data or the ad and its delivery providers are loaded into state. Every user action
 * arrives in setCallbacks, which swaps in updated state copies and re-runs the validators, each
 * writing its own error map. Postal code checks are asynchronous and share two collections, so
 * submits and order confirmation wait for pending checks before scrolling to an error or creating
 * the order.
 */
package app.checkout.pickup

import app.account4.AccountProvider
import account.AddAddress
import app.ads3.Ad
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import form.data.BlockStatus
import form.data.BlockType
import form.data.LoadState
import form.data.OrderUiState
import app.billing.BillingAddressAction
import checkoutintent.ConfirmOrder
import app.billing.EditFormBlock
import app.billing.LockerSelected
import checkoutintent.NavigateBack
import checkoutintent.OpenPackagePointMap
import checkoutintent.OpenTerms
import app.billing.PhoneNumberValidated
import app.billing.SelectAddressTemplate
import app.billing.SelectDeliveryMethod
import checkoutintent.SelectDeliveryProvider
import app.billing.SelectPaymentMethod
import checkoutintent.ShowGenericError
import checkoutintent.SubmitBillingData
import checkoutintent.SubmitDeliveryMethod
import checkoutintent.SubmitPersonalData
import app.billing.ToggleBillingAddressSame
import app.billing.UpdateInvoiceData
import app.billing.UpdatePersonalData
import app.billing.UpdatePickupData
import delivery.ShippingProvider
import delivery.DeliveryPrices
import com.google.android.gms.internal.ads.yz_2 as AppDependencies
import ads2.GetAdRequest
import app.delivery2.GetDeliveryProvidersRequest
import app.parcel.DeliveryProvider
import errors.ErrorMessageMapper
import holders.MultiTypeHolder
import java.util.regex.Pattern
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.links.DeliveryOptionsFailure as ApiFailure
import app.links.DeliveryOptionsSuccess as ApiSuccess
import app.links.UrlHolder as AppError
import app.links.GenericUrlHolder as UnknownApiError
import app.orders2.FeeType
import app.orders2.OrderPayload
import app.orders2.OrderType
import app.delivery.CreateOrderUseCase
import form.data.SubmissionState
import orders.CreateOrderRequest
import orders.InvoiceInfo
import orders.PickupInfo
import orderinfo.OrderCheckAllowed
import orderinfo.OrderCheckFailed
import orderinfo.OrderCheckResult
import orderinfo.OrderRepository
import postalcode.PostalCodeRepository
import pricing.applyShippingPrice
import app.network.suggest.VelleRenRequest
import velleren.VelleRen
import app.suggest.VelleRenAction
import app.analytics3.EventTracker
import android.support.v4.media.session.a_2.l as trackEvent
import analytics.events2.AddPaymentInfo
import analytics.events2.AddShippingInfo

/**
 * Implements FlowHost: the screen reads state from getOutputFlow, collects effects from
 * getFlowState, sends actions to setCallbacks and starts loading with setSink. adRepository is
 * used both for the order check and for its api's order info call, and makeOrder creates the order
 * on confirmation.
 */
class PickupCheckoutViewModel(
    private val adRepository: OrderRepository,
    private val makeOrder: CreateOrderUseCase,
    private val addAddress: AddAddress,
    private val addressRepository: MultiTypeHolder,
    private val accountProvider: AccountProvider,
    private val errorTranslations: ErrorMessageMapper,
    private val velleRen: VelleRenAction,
    private val eventTracker: EventTracker,
    private val postalCodeRepository: PostalCodeRepository,
    private val appDependencies: AppDependencies,
) : ViewModel(),
    FlowHost {

    /**
     * Assigned in loadDeliveryOptions and read when the shipping and payment analytics events are
     * built, so it has to be set before either event fires.
     */
    lateinit var ad: Ad
    /**
     * Set only by setSink for an ORDER payload; refresh checks whether it is initialized before
     * reloading.
     */
    lateinit var orderPayload: OrderPayload
    /**
     * Makes sure AddPaymentInfo goes out at most once for the life of this ViewModel.
     */
    private var eventSent = false
    /**
     * True only while code copies pickup values into the invoice fields. The UpdateInvoiceData
     * branch checks it so that such copies do not switch off the "same as pickup" mode.
     */
    private var invoiceCopyInProgress = false

    /**
     * Every handler builds a new OrderUiState with copy and assigns it. Later reads of value in
     * the same handler see the state just written, which the step-by-step updates below rely on.
     */
    private val _uiState = MutableStateFlow(OrderUiState())
    override fun getOutputFlow(): StateFlow<OrderUiState> = _uiState.asStateFlow()
    /**
     * Payloads are a BlockType to expand, a field key to scroll to, or a forwarded navigation
     * intent. receiveAsFlow hands each effect to a single collector once, and the buffer lets
     * coroutines send before the screen starts collecting.
     */
    private val _effects = Channel<Any?>(Channel.BUFFERED)
    override fun getFlowState(): Flow<Any?> = _effects.receiveAsFlow()

    // Results of finished postal code checks, keyed by "<prefix>_<postal code>"
    private val postalCodeResults = LinkedHashMap<String, Boolean>()
    /**
     * Keys whose repository check has started but not yet emitted. While a key is here,
     * validatePostalCode returns the in-progress message, and awaitPostalCodeChecks keeps waiting.
     */
    private val pendingPostalCodeChecks = LinkedHashSet<String>()

    /**
     * A failed suggested-ads load falls back to an empty VelleRen, so the order error is still
     * shown.
     */
    private suspend fun showOrderError(failure: OrderCheckFailed) {
        // Loads similar ads for the list id currently in state, then clears the loading flag and
        // shows the mapped error.
        val result = velleRen(VelleRenRequest(_uiState.value.adListId))
        val ads = result.getOrNull() as VelleRen?
        val error = failure.error
        _uiState.value =
            _uiState.value.copy(
                isLoading = false,
                error = errorTranslations.map(error),
                similarAds = ads ?: VelleRen(),
            )
    }

    /**
     * Shows a generic error unless the check result is OrderCheckAllowed. Otherwise it fetches the
     * order's info and fills prices, ad id, title and image.
     */
    private suspend fun loadOrderInfo(
        orderId: Long,
        status: OrderCheckResult,
    ) {
        if (status != OrderCheckAllowed) {
            showError(UnknownApiError(null))
            return
        }
        when (val result = adRepository.api.getOrderInfoLegacy(orderId)) {
            is ApiSuccess -> {
                val info = result.data
                val state = _uiState.value
                val orderType = orderPayload.type
                // Takes the price of the first fee of each type and uses null when the order has
                // no such fee. For example, fees with only a SHIPPING_FEE give a null buyer
                // protection fee and the shipping fee's price.
                val buyerProtectionFee = info.fees.firstOrNull { it.type == FeeType.BUYER_PROTECTION_FEE }?.price
                val shippingFee = info.fees.firstOrNull { it.type == FeeType.SHIPPING_FEE }?.price
                // These prices become the base that calculateDeliveryPrices later combines with
                // the chosen shipping price.
                _uiState.value =
                    state.copy(
                        type = orderType,
                        prices =
                        DeliveryPrices(
                            info.adPrice,
                            info.offeredPrice,
                            info.offerAvailable,
                            buyerProtectionFee,
                            shippingFee,
                            info.sum,
                        ),
                        adListId = info.listId,
                        adName = info.adTitle,
                        adImage = info.adImageUrl,
                        isLoading = false,
                    )
            }
            is ApiFailure -> showError(result.error)
        }
    }

    // Waits until every started postal code check has finished
    private suspend fun awaitPostalCodeChecks() {
        // Checks every 100 ms. A key leaves the pending set on its check's first emission, or when
        // clearPostalCodeCheck drops it after the field changes, and waiting ends only when none
        // remain.
        while (pendingPostalCodeChecks.isNotEmpty()) {
            delay(100L)
        }
    }

    /**
     * Returns the field's error message, or null when the code is valid. Blank input, format and
     * cached results are checked at once. An unknown code starts a repository check and reports
     * "in progress" until a result is stored, after which the re-run validation reads the cache.
     */
    private fun validatePostalCode(
        postalCode: String?,
        prefix: String,
    ): String? {
        if (postalCode.isNullOrBlank()) {
            return "A mező kitöltése kötelező"
        }
        // Exactly four digits. "0123" passes and becomes 123 below, so its key is "pickup_123".
        if (!Pattern.compile("^\\d{4}$").matcher(postalCode).matches()) {
            return "Érvénytelen irányítószám formátum"
        }
        // Four digits always fit in an Int.
        val postalCodeNumber = postalCode.toIntOrNull() ?: return "Érvénytelen irányítószám formátum"

        // The prefix keeps pickup and invoice results apart. Code "1051" checked for pickup is
        // stored under "pickup_1051".
        val key = "${prefix}_$postalCodeNumber"

        // A stored true gives no error, and a stored false gives the invalid postal code message.
        val cachedResult = postalCodeResults[key]
        if (cachedResult != null) {
            return if (cachedResult) {
                null
            } else {
                "Érvénytelen irányítószám"
            }
        }
        // Fields are re-validated on every edit, so this stops a second request for the same key
        // while the first is still running.
        if (pendingPostalCodeChecks.contains(key)) {
            return "Irányítószám ellenőrzése folyamatban..."
        }

        // The key is marked pending before the flow is launched, so validations that run before it
        // emits take the branch above.
        pendingPostalCodeChecks.add(key)

        // Storing a result re-runs validation for the fields with this prefix, which reads it
        // from postalCodeResults. Each emission overwrites the stored value.
        postalCodeRepository
            .checkPostalCode(postalCodeNumber)
            .onEach { isValid ->
                pendingPostalCodeChecks.remove(key)
                // The key is removed from pending before the result is stored, so the validation
                // run on the next line finds the cached value rather than the pending key.
                postalCodeResults[key] = isValid
                // Any prefix other than "pickup" re-validates the invoice fields.
                if (prefix == "pickup") validatePickupFields() else validateInvoiceFields()
            }.launchIn(viewModelScope)
        // The field counts as having an error until the result arrives, so a submit made now finds
        // an error.
        return "Irányítószám ellenőrzése folyamatban..."
    }

    /**
     * Called with the field's old value before it is overwritten, so the result for the previous
     * code stops applying. A null or non-numeric old value removes nothing. The launched flow is
     * not cancelled, and removing its pending key only lets awaitPostalCodeChecks stop waiting on
     * it.
     */
    private fun clearPostalCodeCheck(
        prefix: String,
        postalCode: String?,
    ) {
        if (postalCode != null) {
            val postalCodeNumber = postalCode.toIntOrNull()
            if (postalCodeNumber != null) {
                val key = "${prefix}_$postalCodeNumber"
                postalCodeResults.remove(key)
                pendingPostalCodeChecks.remove(key)
            }
        }
    }

    /**
     * Entry point for every screen action. Each branch updates state, re-validates the parts it
     * touches, and where the screen has to react, sends an effect.
     */
    override fun setCallbacks(intent: BillingAddressAction) {
        when (intent) {
            is SelectDeliveryProvider -> {
                // An action without a provider id is ignored.
                val providerId = intent.providerId ?: return
                var method = _uiState.value.providers.firstOrNull { it.id == providerId }
                val isSameProvider = _uiState.value.selectedProvider?.id == providerId
                // Picking the provider that is already selected keeps its chosen method rather
                // than the method stored in the provider list.
                if (isSameProvider) {
                    method = method?.copy(selectedMethod = _uiState.value.selectedProvider?.selectedMethod)
                }
                // Prices are computed before any state change, from the base prices and the new
                // method's price.
                val prices = calculateDeliveryPrices(method)
                val selectedMethod = method
                val option = selectedMethod?.selectedMethod
                // The full update runs only when the provider is in the list and has a selected
                // method. Otherwise the shorter update at the end of this branch applies.
                if (selectedMethod != null && option != null) {
                    val optionType = option.addressType
                    val isDoor = optionType == "door"
                    // Evaluate the pickup point check against the new selection, then restore the state
                    val withNewMethod = _uiState.value.copy(selectedProvider = selectedMethod)
                    val previousState = _uiState.value
                    _uiState.value = withNewMethod
                    // isPickupPointDelivery reads the current state, so the new selection is
                    // swapped in just for this call.
                    val isLocker = isPickupPointDelivery()
                    val previousType = previousState.selectedProvider?.selectedMethod?.addressType
                    val wasLocker =
                        previousType == "locker" || previousType == "pickup_point" || previousType == "post_office"
                    _uiState.value = previousState
                    // A change between two pickup-point types resets only when the type differs
                    // (locker to post_office resets, locker to locker keeps). Otherwise it resets
                    // on a provider change or a switch between door and pickup point. Re-picking
                    // the same door provider keeps the point.
                    val resetPackagePoint =
                        if (wasLocker && isLocker) {
                            previousType != optionType
                        } else {
                            !isSameProvider || wasLocker != isLocker
                        }
                    // Pickup-point delivery cannot use "billing same as delivery", so that flag is
                    // cleared.
                    val clearBillingSame = isLocker && _uiState.value.billingAddressSameAsDelivery
                    // Door delivery prefills the pickup address from the account's first saved
                    // address and selects the matching template. With no saved address, the fields
                    // are emptied. Each updatePickupField call also re-validates and may start a
                    // postal code check.
                    if (optionType == "door") {
                        val addresses = accountProvider.fetchAccountDetails().addresses
                        if (addresses.isNotEmpty()) {
                            val address = addresses.first()
                            // Template values are matched as numbers, so a template value that is
                            // not numeric makes toInt throw.
                            val template = _uiState.value.addressTemplates.firstOrNull { it.value.toInt() == address.addressId }
                            if (template != null) {
                                _uiState.value =
                                    _uiState.value.copy(selectedAddressTemplate = template, showNewAddressTemplate = false)
                            }
                            updatePickupField("pickup_address", address.street ?: "")
                            updatePickupField("pickup_city", address.city ?: "")
                            updatePickupField("pickup_postal_code", address.zipcode?.toString() ?: "")
                        } else {
                            updatePickupField("pickup_address", "")
                            updatePickupField("pickup_city", "")
                            updatePickupField("pickup_postal_code", "")
                        }
                    }
                    // Any other type, including plain locker, gets the default picker title.
                    val pickerTitle =
                        when (optionType) {
                            "post_office" -> "Válassz postát"
                            "pickup_point" -> "Válassz PostaPontot"
                            else -> "Válassz csomagautomatát"
                        }
                    // The comment field allows 50 characters for door delivery with one specific
                    // provider id, and 250 otherwise.
                    val maxLength = if (isDoor && selectedMethod.id == "mpl") 50 else 250
                    // Read after the prefill so the field updates above are kept.
                    val state = _uiState.value
                    _uiState.value =
                        state.copy(
                            formFieldErrors =
                            if (resetPackagePoint) {
                                _uiState.value.formFieldErrors.copy(packagePointErrors = emptyMap())
                            } else {
                                _uiState.value.formFieldErrors
                            },
                            prices = prices,
                            selectedProvider = selectedMethod,
                            selectedLocker = if (resetPackagePoint) null else _uiState.value.selectedLocker,
                            showPickupData = isDoor,
                            lockerSelectorHint = pickerTitle,
                            commentMaxLength = maxLength,
                            billingAddressSameAsDelivery = if (clearBillingSame) false else _uiState.value.billingAddressSameAsDelivery,
                        )
                    trackShippingInfo(selectedMethod)
                    return
                }
                // Reached when the provider is missing or has no method. A missing provider makes
                // selectedProvider null, and the chosen point survives only when the same provider
                // was picked again.
                _uiState.value =
                    _uiState.value.copy(
                        prices = prices,
                        selectedProvider = method,
                        selectedLocker = if (isSameProvider) _uiState.value.selectedLocker else null,
                        showPickupData = false,
                    )
            }

            is SelectDeliveryMethod -> {
                val option = intent.method
                val current = _uiState.value.selectedProvider
                // With no selected provider this stays null, so prices are computed with no
                // shipping price and the type checks below see no type.
                val deliveryMethod = current?.copy(selectedMethod = option)
                val prices = calculateDeliveryPrices(deliveryMethod)
                val isDoor = deliveryMethod?.selectedMethod?.addressType == "door"
                // Evaluate the pickup point check against the new selection, then restore the state
                val withNewMethod = _uiState.value.copy(selectedProvider = deliveryMethod)
                val previousState = _uiState.value
                _uiState.value = withNewMethod
                val isLocker = isPickupPointDelivery()
                val previousType = previousState.selectedProvider?.selectedMethod?.addressType
                val wasLocker =
                    previousType == "locker" || previousType == "pickup_point" || previousType == "post_office"
                _uiState.value = previousState
                val resetPackagePoint =
                    if (wasLocker && isLocker) {
                        previousType != deliveryMethod?.selectedMethod?.addressType
                    } else {
                        // The provider does not change here, so only a switch between door and
                        // pickup-point types resets the point.
                        wasLocker != isLocker
                    }
                val clearBillingSame = isLocker && _uiState.value.billingAddressSameAsDelivery
                if (deliveryMethod?.selectedMethod?.addressType == "door") {
                    val addresses = accountProvider.fetchAccountDetails().addresses
                    if (addresses.isNotEmpty()) {
                        val address = addresses.first()
                        val template = _uiState.value.addressTemplates.firstOrNull { it.value.toInt() == address.addressId }
                        if (template != null) {
                            _uiState.value = _uiState.value.copy(selectedAddressTemplate = template, showNewAddressTemplate = false)
                        }
                        updatePickupField("pickup_address", address.street ?: "")
                        updatePickupField("pickup_city", address.city ?: "")
                        updatePickupField("pickup_postal_code", address.zipcode?.toString() ?: "")
                    } else {
                        updatePickupField("pickup_address", "")
                        updatePickupField("pickup_city", "")
                        updatePickupField("pickup_postal_code", "")
                    }
                }
                val pickerTitle =
                    when (option?.addressType) {
                        "post_office" -> "Válassz postát"
                        "pickup_point" -> "Válassz PostaPontot"
                        else -> "Válassz csomagautomatát"
                    }
                // Same comment length rule as in provider selection.
                val maxLength = if (isDoor && deliveryMethod?.id == "mpl") 50 else 250
                val state = _uiState.value
                _uiState.value =
                    state.copy(
                        formFieldErrors =
                        if (resetPackagePoint) {
                            _uiState.value.formFieldErrors.copy(packagePointErrors = emptyMap())
                        } else {
                            _uiState.value.formFieldErrors
                        },
                        prices = prices,
                        selectedProvider = deliveryMethod,
                        selectedLocker = if (resetPackagePoint) null else _uiState.value.selectedLocker,
                        showPickupData = isDoor,
                        lockerSelectorHint = pickerTitle,
                        commentMaxLength = maxLength,
                        billingAddressSameAsDelivery = if (clearBillingSame) false else _uiState.value.billingAddressSameAsDelivery,
                    )
                // Tracks even when no provider is selected. The event then carries amount 0.
                trackShippingInfo(deliveryMethod)
            }

            is UpdatePersonalData -> updatePersonalField(intent.key, intent.value)

            is SubmitPersonalData -> {
                // Marks every personal field that has a value in the map as touched, so fields the
                // user never edited are validated too. A field with no entry in the map is still
                // not checked.
                _uiState.update {
                    it.copy(
                        touchedFormFields = it.touchedFormFields.copy(personalFields = it.formFieldData.personalFields.keys),
                    )
                }
                validatePersonalFields()
                // When no personal errors remain, the personal block becomes editable and valid,
                // and the next block opens.
                if (_uiState.value.formFieldErrors.personalErrors.isEmpty()) {
                    val blocks =
                        _uiState.value.progressiveFormState.copy(
                            personalDataBlock =
                            _uiState.value.progressiveFormState.personalDataBlock.copy(
                                state = BlockStatus.EDITABLE,
                                isValid = true,
                                hasErrors = false,
                            ),
                        )
                    val billingPayment = blocks.billingDataBlock
                    val deliveryMethodBlock = blocks.deliveryDataBlock
                    // Opens delivery method unless that block is already valid, and billing and
                    // payment otherwise.
                    val nextBlock =
                        if (!deliveryMethodBlock.isValid) {
                            BlockType.DELIVERY_METHOD
                        } else if (!billingPayment.isValid) {
                            BlockType.BILLING_PAYMENT
                        } else {
                            BlockType.BILLING_PAYMENT
                        }
                    // The next block is ACTIVE. A delivery block that is not next becomes EDITABLE
                    // when valid and EMPTY otherwise, and billing is either ACTIVE or EMPTY.
                    _uiState.update {
                        it.copy(
                            progressiveFormState =
                            blocks.copy(
                                deliveryDataBlock =
                                deliveryMethodBlock.copy(
                                    state =
                                    if (nextBlock == BlockType.DELIVERY_METHOD) {
                                        BlockStatus.ACTIVE
                                    } else if (deliveryMethodBlock.isValid) {
                                        BlockStatus.EDITABLE
                                    } else {
                                        BlockStatus.EMPTY
                                    },
                                ),
                                billingDataBlock =
                                billingPayment.copy(
                                    state =
                                    if (nextBlock == BlockType.BILLING_PAYMENT) BlockStatus.ACTIVE else BlockStatus.EMPTY,
                                ),
                                expandedBlock = nextBlock,
                            ),
                        )
                    }
                    // Tells the screen which block to expand.
                    viewModelScope.launch { _effects.send(nextBlock) }
                    return
                }
                // With errors, the screen scrolls to the first field with an error and the
                // personal block is marked invalid.
                val firstErrorField = findFirstErrorField()
                if (firstErrorField != null) {
                    viewModelScope.launch { _effects.send(firstErrorField) }
                }
                _uiState.update {
                    it.copy(
                        progressiveFormState =
                        it.progressiveFormState.copy(
                            personalDataBlock = it.progressiveFormState.personalDataBlock.copy(isValid = false, hasErrors = true),
                        ),
                    )
                }
            }

            is SubmitDeliveryMethod -> submitDeliveryMethod()

            is SubmitBillingData -> {
                // Which fields count depends on delivery: pickup-point delivery validates all
                // invoice fields. "Same as delivery" validates the pickup fields plus the two tax
                // fields, and otherwise all invoice fields are validated.
                val isLocker = isPickupPointDelivery()
                if (isLocker) {
                    _uiState.update {
                        it.copy(touchedFormFields = it.touchedFormFields.copy(invoiceFields = it.formFieldData.invoiceFields.keys))
                    }
                    validateInvoiceFields()
                } else if (_uiState.value.billingAddressSameAsDelivery) {
                    _uiState.update {
                        val pickupKeys =
                            if (it.showNewAddressTemplate) {
                                it.formFieldData.pickupFields.keys
                            } else {
                                // The template name is only checked while the new-template input
                                // is shown.
                                it.formFieldData.pickupFields.keys - "pickup_template_name"
                            }
                        it.copy(
                            touchedFormFields =
                            it.touchedFormFields.copy(
                                pickupFields = pickupKeys,
                                invoiceFields =
                                it.touchedFormFields.invoiceFields +
                                    setOf("invoice_tax_payer_type", "invoice_tax_number"),
                            ),
                        )
                    }
                    validatePickupFields()
                    // Runs after validatePickupFields and merges only the tax errors into
                    // invoiceErrors, so other invoice fields stay unchecked in this mode.
                    validateTaxFields()
                } else {
                    _uiState.update {
                        it.copy(touchedFormFields = it.touchedFormFields.copy(invoiceFields = it.formFieldData.invoiceFields.keys))
                    }
                    validateInvoiceFields()
                }
                // Waits for postal code checks so the scroll target reflects final results, not
                // in-progress messages.
                viewModelScope.launch {
                    awaitPostalCodeChecks()
                    findFirstErrorField()?.let { _effects.send(it) }
                }
            }

            is EditFormBlock -> {
                // A block name that is not a BlockType constant makes valueOf throw, and the
                // action is then ignored.
                val block =
                    try {
                        BlockType.valueOf(intent.blockType)
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                // The requested block becomes ACTIVE. Personal and delivery blocks otherwise show
                // EDITABLE when valid and EMPTY when not, while billing is never EDITABLE.
                _uiState.update { state ->
                    val blocks = state.progressiveFormState
                    val personalData = blocks.personalDataBlock
                    val deliveryMethodBlock = blocks.deliveryDataBlock
                    state.copy(
                        progressiveFormState =
                        blocks.copy(
                            personalDataBlock =
                            personalData.copy(
                                state =
                                if (block == BlockType.PERSONAL_DATA) {
                                    BlockStatus.ACTIVE
                                } else if (personalData.isValid) {
                                    BlockStatus.EDITABLE
                                } else {
                                    BlockStatus.EMPTY
                                },
                            ),
                            deliveryDataBlock =
                            deliveryMethodBlock.copy(
                                state =
                                if (block == BlockType.DELIVERY_METHOD) {
                                    BlockStatus.ACTIVE
                                } else if (deliveryMethodBlock.isValid) {
                                    BlockStatus.EDITABLE
                                } else {
                                    BlockStatus.EMPTY
                                },
                            ),
                            billingDataBlock =
                            blocks.billingDataBlock.copy(
                                state = if (block == BlockType.BILLING_PAYMENT) BlockStatus.ACTIVE else BlockStatus.EMPTY,
                            ),
                            expandedBlock = block,
                        ),
                    )
                }
                viewModelScope.launch { _effects.send(block) }
            }

            is UpdatePickupData -> updatePickupField(intent.key, intent.value)

            is UpdateInvoiceData -> {
                val key = intent.key
                val value = intent.value
                val updatedData = _uiState.value.formFieldData.invoiceFields.toMutableMap()
                // updatedData still holds the old code here, which is what clearPostalCodeCheck
                // needs.
                if (key == "invoice_postal_code") {
                    clearPostalCodeCheck("invoice", updatedData[key])
                }
                updatedData[key] = value

                val updatedDirtyFields = _uiState.value.touchedFormFields.invoiceFields.toMutableSet()
                updatedDirtyFields.add(key)

                // Editing a copied address field by hand ends the "same as pickup" mode
                val stopsSync =
                    _uiState.value.billingAddressSameAsDelivery &&
                        setOf("invoice_name", "invoice_address", "invoice_city", "invoice_postal_code").contains(key) &&
                        !invoiceCopyInProgress

                val state = _uiState.value
                _uiState.value =
                    state.copy(
                        formFieldData = _uiState.value.formFieldData.copy(invoiceFields = updatedData),
                        touchedFormFields = _uiState.value.touchedFormFields.copy(invoiceFields = updatedDirtyFields),
                        billingAddressSameAsDelivery = if (stopsSync) false else _uiState.value.billingAddressSameAsDelivery,
                    )
                validateInvoiceFields()
            }

            is SelectAddressTemplate -> onAddressTemplateSelected(intent)

            is OpenPackagePointMap -> viewModelScope.launch { _effects.send(intent) }

            is LockerSelected -> onPackagePointSelected(intent)

            is OpenTerms -> viewModelScope.launch { _effects.send(intent) }

            is PhoneNumberValidated -> {
                val phoneNumber = intent.newPhoneNumber
                // Normalizes 06 or +36 numbers into spaced international form. "06301234567"
                // becomes "+36 30 123 4567", and "0612345678" takes the one-digit area code,
                // becoming "+36 1 234 5678". Input without a match is kept as is.
                val formatted =
                    Pattern
                        .compile("(\\+36|06)(1|[0-9]{2})([0-9]{3})([0-9]+)")
                        .matcher(phoneNumber)
                        .replaceAll("+36 $2 $3 $4")
                // Stores the number as the personal phone field and re-validates the personal
                // fields.
                updatePersonalField("personal_phone_number", formatted)
                // Adds the number to the selectable list only if it is not already there.
                _uiState.update { state ->
                    val phoneNumbers = state.phoneNumbers.toMutableList()
                    if (!phoneNumbers.contains(formatted)) {
                        phoneNumbers.add(formatted)
                    }
                    state.copy(phoneNumbers = phoneNumbers)
                }
            }

            is ToggleBillingAddressSame -> onBillingSameAsPickupToggled(intent)

            is SelectPaymentMethod -> onPaymentMethodSelected(intent)

            is NavigateBack -> viewModelScope.launch { _effects.send(intent) }

            is ShowGenericError -> showError(UnknownApiError(null))

            is ConfirmOrder ->
                viewModelScope.launch {
                    // The order is made only after pending postal code checks finish.
                    awaitPostalCodeChecks()
                    submitOrder()
                }
        }
    }

    /** Loads the order again when a screen opened from this one returns. */
    fun refresh() {
        // Does nothing before an ORDER payload has been accepted.
        if (::orderPayload.isInitialized) setSink(orderPayload)
    }

    /**
     * Accepts only ORDER payloads. Other types show a generic error and are not stored, so refresh
     * cannot reload them.
     */
    override fun setSink(payload: OrderPayload) {
        if (payload.type != OrderType.ORDER) {
            val state = _uiState.value
            val errorText = errorTranslations.map(UnknownApiError(null))
            _uiState.value =
                state.copy(
                    isLoading = false,
                    error = errorText,
                )
            return
        }
        this.orderPayload = payload
        viewModelScope.launch {
            // Any result other than OrderCheckFailed goes on. loadOrderInfo then still requires
            // OrderCheckAllowed.
            when (val status = adRepository.checkOrder(payload)) {
                is OrderCheckFailed -> showOrderError(status)
                // An order started from the ad page has no id yet: its form opens for the ad.
                else -> payload.orderId?.let { loadOrderInfo(it, status) } ?: loadDeliveryOptions(payload)
            }
        }
    }

    /**
     * The form opened on an ad (no order yet): the ad, and the carriers the delivery service offers a
     * buyer for its category, package size and price, as `app.delivery.DeliveryOptionsLoader` asks them.
     */
    private suspend fun loadDeliveryOptions(payload: OrderPayload) {
        // Shows a generic error when the payload has no list id, and also when fetching the ad
        // throws or returns null.
        val listId = payload.adListId ?: return showError(UnknownApiError(null))
        ad = runCatching { appDependencies.fetchAndStoreAd.process(GetAdRequest(listId)) }.getOrNull()
            ?: return showError(UnknownApiError(null))
        // The request uses the ad's category id as an Int, its package size and its price amount.
        val request = GetDeliveryProvidersRequest(ad.category.id.toInt(), ad.packageSize, ad.price.amount)
        when (val result = appDependencies.deliveryGateway.getDeliveryOptionsBuyer(request)) {
            is ApiSuccess -> _uiState.update {
                // Providers are mapped to the form's model through the dependencies' mapper.
                it.copy(type = payload.type, adListId = listId, adName = ad.subject, adPrice = ad.price.formatted, isLoading = false,
                    providers = (result.data as List<DeliveryProvider>).map(appDependencies.mapper::map))
            }
            is ApiFailure -> showError(result.error)
        }
    }

    /**
     * Creates the order from the form (makeOrder); its payment page opens next (Ready with the
     * order's redirect), a refused order shows the error state.
     */
    private suspend fun submitOrder() {
        // Field values are read from one snapshot taken before the loading state is set.
        val state = _uiState.value
        val personal = state.formFieldData.personalFields
        val pickup = state.formFieldData.pickupFields
        val invoice = state.formFieldData.invoiceFields
        val method = state.selectedProvider?.selectedMethod
        val locker = state.selectedLocker
        _uiState.update { it.copy(submissionState = SubmissionState.Loading) }
        // With no selected provider, PickupInfo is null. Otherwise the recipient name falls back
        // to the personal name, and the locker's zip code, city and street take precedence over
        // the typed pickup address.
        val request = CreateOrderRequest(
            state.adListId,
            state.selectedPaymentMethod.option.id,
            InvoiceInfo(invoice["invoice_tax_payer_type"], invoice["invoice_tax_number"], invoice["invoice_name"],
                invoice["invoice_postal_code"], invoice["invoice_city"], invoice["invoice_address"]),
            state.selectedProvider?.let {
                PickupInfo(it.id, method?.addressType.orEmpty(), pickup["pickup_name"] ?: personal["personal_name"].orEmpty(),
                    locker?.zipCode ?: pickup["pickup_postal_code"], locker?.city ?: pickup["pickup_city"],
                    locker?.street ?: pickup["pickup_address"], locker?.id, pickup["pickup_point"])
            },
            personal["personal_email"].orEmpty(),
            personal["personal_phone_number"].orEmpty(),
        )
        // A failed result gives null, and the submission state becomes Error.
        val order = makeOrder(request).getOrNull() as app.order.Order?
        _uiState.update {
            if (order == null) {
                it.copy(submissionState = SubmissionState.Error)
            } else {
                // Ready carries the order and transaction ids and the payment redirect the screen
                // opens.
                it.copy(submissionState = SubmissionState.Ready, orderId = order.orderId,
                    transactionId = order.transactionId, paymentRedirectUrl = order.paymentRedirectUrl)
            }
        }
    }

    /**
     * Returns the first key, in on-screen order, that has an error in any of the four error maps,
     * or null. For example, errors on pickup_city and personal_email give personal_email.
     */
    private fun findFirstErrorField(): String? {
        val fieldKeys =
            listOf(
                "personal_name",
                "personal_email",
                "personal_phone_number",
                "deliveryPointId",
                "pickup_template_name",
                "pickup_name",
                "pickup_postal_code",
                "pickup_city",
                "pickup_address",
                "invoice_tax_payer_type",
                "invoice_tax_number",
                "invoice_name",
                "invoice_postal_code",
                "invoice_city",
                "invoice_address",
            )
        val errors = _uiState.value.formFieldErrors
        val allErrors = errors.personalErrors + errors.packagePointErrors + errors.pickupErrors + errors.invoiceErrors
        return fieldKeys.firstOrNull { allErrors.containsKey(it) }
    }

    /**
     * Stores the chosen point and clears its error, then copies the point's address into the
     * pickup fields. A pickup name already entered is kept. Otherwise it falls back to the
     * personal name, then the account name, then a fixed default.
     */
    private fun onPackagePointSelected(e: LockerSelected) {
        val state = _uiState.value
        val packagePoint = e.packagePoint
        _uiState.value =
            state.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(packagePointErrors = emptyMap()),
                selectedLocker = packagePoint,
            )
        val point = e.packagePoint
        updatePickupField("pickup_address", point.street)
        updatePickupField("pickup_city", point.city)
        updatePickupField("pickup_postal_code", point.zipCode)

        val pickupName = _uiState.value.formFieldData.pickupFields["pickup_name"]
        // A non-blank pickup name is kept unchanged.
        if (pickupName != null && !pickupName.isBlank()) {
            return
        }
        val name =
            _uiState.value.formFieldData.personalFields["personal_name"]
                ?: accountProvider.fetchAccountDetails().name
                ?: "Felhasználó"
        updatePickupField("pickup_name", name)
    }

    /**
     * Address id -1 switches to entering a new address: the template name field is shown and the
     * address fields are cleared. Any other id hides that field, clears its value, touched state
     * and error, and copies the saved address when the account has one.
     */
    private fun onAddressTemplateSelected(o: SelectAddressTemplate) {
        val selectedTemplate =
            _uiState.value.addressTemplates.firstOrNull {
                it.value.toInt() == o.addressId
            }

        if (o.addressId == -1) {
            if (selectedTemplate != null) {
                _uiState.value = _uiState.value.copy(selectedAddressTemplate = selectedTemplate)
            }
            _uiState.value = _uiState.value.copy(showNewAddressTemplate = true)
            updatePickupField("pickup_template_name", "")
            updatePickupField("pickup_template_name", "")
            updatePickupField("pickup_address", "")
            updatePickupField("pickup_city", "")
            updatePickupField("pickup_postal_code", "")
            return
        }
        // The saved address is looked up in the account details, not in the template list.
        val savedAddress = accountProvider.fetchAccountDetails().addresses.firstOrNull { it.addressId == o.addressId }
        val pickupData = _uiState.value.formFieldData.pickupFields.toMutableMap()
        pickupData["pickup_template_name"] = ""
        val pickupDirtyFields = _uiState.value.touchedFormFields.pickupFields.toMutableSet()
        pickupDirtyFields.remove("pickup_template_name")
        val pickupErrors = _uiState.value.formFieldErrors.pickupErrors.toMutableMap()
        pickupErrors.remove("pickup_template_name")
        val state = _uiState.value
        _uiState.value =
            state.copy(
                showNewAddressTemplate = false,
                formFieldData = _uiState.value.formFieldData.copy(pickupFields = pickupData),
                formFieldErrors = _uiState.value.formFieldErrors.copy(pickupErrors = pickupErrors),
                touchedFormFields = _uiState.value.touchedFormFields.copy(pickupFields = pickupDirtyFields),
            )
        if (selectedTemplate != null) {
            _uiState.value = _uiState.value.copy(selectedAddressTemplate = selectedTemplate)
        }
        if (savedAddress != null) {
            updatePickupField("pickup_address", savedAddress.street ?: "")
            updatePickupField("pickup_city", savedAddress.city ?: "")
            updatePickupField("pickup_postal_code", savedAddress.zipcode?.toString() ?: "")
        }
    }

    private fun onPaymentMethodSelected(r: SelectPaymentMethod) {
        _uiState.value = _uiState.value.copy(selectedPaymentMethod = r.method)
    }

    /**
     * Pickup-point delivery always turns the mode off. Turning it on copies pickup values into the
     * invoice fields and then validates the invoice.
     */
    private fun onBillingSameAsPickupToggled(x: ToggleBillingAddressSame) {
        val shouldUseBilling = if (isPickupPointDelivery() && x.isSame) false else x.isSame
        _uiState.update {
            it.copy(billingAddressSameAsDelivery = shouldUseBilling)
        }
        if (shouldUseBilling) {
            val pickupData = _uiState.value.formFieldData.pickupFields
            val isLocker = isPickupPointDelivery()

            // Set around the copy so that the copied invoice values do not end the mode.
            invoiceCopyInProgress = true
            val invoiceData = _uiState.value.formFieldData.invoiceFields.toMutableMap()
            if (isLocker) {
                invoiceData["invoice_name"] = pickupData["pickup_name"] ?: ""
            } else {
                invoiceData["invoice_address"] = pickupData["pickup_address"] ?: ""
                invoiceData["invoice_city"] = pickupData["pickup_city"] ?: ""
                invoiceData["invoice_postal_code"] = pickupData["pickup_postal_code"] ?: ""
                invoiceData["invoice_name"] = pickupData["pickup_name"] ?: ""
            }
            // Reuse the pickup postal code check result for the copied invoice postal code
            pickupData["pickup_postal_code"]
                ?.takeIf { it.isNotBlank() }
                ?.toIntOrNull()
                ?.let { postalCode ->
                    val pickupKey = "pickup_$postalCode"
                    // Copies a finished pickup result to the invoice key, so the copied invoice
                    // code validates without a new request. For example, a stored "pickup_1051" =
                    // true gives "invoice_1051" = true. With no pickup result, invoice validation
                    // starts its own check.
                    val invoiceKey = "invoice_$postalCode"
                    postalCodeResults[pickupKey]?.let { isValid ->
                        postalCodeResults[invoiceKey] = isValid
                    }
                }
            // Replaces the invoice touched set instead of adding to it, so only the copied fields
            // are validated next.
            val invoiceDirtyFields =
                if (isLocker) {
                    setOf("invoice_name")
                } else {
                    setOf(
                        "invoice_address",
                        "invoice_city",
                        "invoice_postal_code",
                        "invoice_name",
                    )
                }
            _uiState.value =
                _uiState.value.copy(
                    formFieldData = _uiState.value.formFieldData.copy(invoiceFields = invoiceData),
                    touchedFormFields = _uiState.value.touchedFormFields.copy(invoiceFields = invoiceDirtyFields),
                )
            invoiceCopyInProgress = false
            validateInvoiceFields()
        }
    }

    /**
     * True for the locker, pickup_point and post_office types. Door delivery, or no selection,
     * gives false.
     */
    private fun isPickupPointDelivery(): Boolean {
        val optionType = _uiState.value.selectedProvider?.selectedMethod?.addressType
        return optionType == "locker" || optionType == "pickup_point" || optionType == "post_office"
    }

    /**
     * Amount falls back to 0. The label joins provider and method names with a dash, and a null
     * name appears as "null" in the string template.
     */
    private fun trackShippingInfo(d: ShippingProvider?) {
        val ad = ad
        val event =
            AddShippingInfo(
                ad,
                d?.selectedMethod?.price?.amount ?: 0,
                "${d?.name}-${d?.selectedMethod?.name}",
            )
        trackEvent(eventTracker, event)
    }

    /**
     * Clears the loading flag and shows the mapped error message.
     */
    private fun showError(k: AppError) {
        _uiState.value =
            _uiState.value.copy(
                isLoading = false,
                error = errorTranslations.map(k),
            )
    }

    /**
     * Pickup-point delivery needs a selected point, and a shown pickup address needs valid pickup
     * fields. On success the delivery block is marked valid, prices are recomputed, the event is
     * tracked and billing opens. On failure the block is marked invalid and the screen scrolls to
     * the first error.
     */
    private fun submitDeliveryMethod() {
        val optionType = _uiState.value.selectedProvider?.selectedMethod?.addressType
        val isLocker = optionType == "locker" || optionType == "pickup_point" || optionType == "post_office"
        var hasErrors =
            if (isLocker) {
                validateDeliveryPoint()
                // Read after validateDeliveryPoint has written the result.
                _uiState.value.formFieldErrors.packagePointErrors.isNotEmpty()
            } else {
                false
            }

        if (_uiState.value.showPickupData) {
            _uiState.update {
                val pickupKeys =
                    if (it.showNewAddressTemplate) {
                        it.formFieldData.pickupFields.keys
                    } else {
                        it.formFieldData.pickupFields.keys - "pickup_template_name"
                    }
                it.copy(touchedFormFields = it.touchedFormFields.copy(pickupFields = pickupKeys))
            }
            validatePickupFields()
            // A pickup postal code still being checked counts as an error here, so submitting
            // during a check fails.
            hasErrors = hasErrors || _uiState.value.formFieldErrors.pickupErrors.isNotEmpty()
        }
        if (!hasErrors) {
            val prices = calculateDeliveryPrices(_uiState.value.selectedProvider)
            val blocks =
                _uiState.value.progressiveFormState.copy(
                    deliveryDataBlock =
                    _uiState.value.progressiveFormState.deliveryDataBlock.copy(
                        state = BlockStatus.EDITABLE,
                        isValid = true,
                        hasErrors = false,
                    ),
                    billingDataBlock = _uiState.value.progressiveFormState.billingDataBlock.copy(state = BlockStatus.EMPTY),
                )
            val billingPayment = blocks.billingDataBlock
            // Delivery was just marked valid, so this opens billing and payment.
            val nextBlock =
                if (!blocks.deliveryDataBlock.isValid) {
                    BlockType.DELIVERY_METHOD
                } else if (!billingPayment.isValid) {
                    BlockType.BILLING_PAYMENT
                } else {
                    BlockType.BILLING_PAYMENT
                }
            _uiState.update {
                it.copy(
                    progressiveFormState =
                    blocks.copy(
                        billingDataBlock =
                        billingPayment.copy(
                            state = if (nextBlock == BlockType.BILLING_PAYMENT) BlockStatus.ACTIVE else BlockStatus.EMPTY,
                        ),
                        expandedBlock = nextBlock,
                    ),
                    prices = prices,
                )
            }
            trackShippingInfo(_uiState.value.selectedProvider)
            viewModelScope.launch { _effects.send(nextBlock) }
            return
        }
        // Waits for pending checks before choosing the field to scroll to.
        viewModelScope.launch {
            awaitPostalCodeChecks()
            findFirstErrorField()?.let { _effects.send(it) }
        }
        _uiState.update {
            it.copy(
                progressiveFormState =
                it.progressiveFormState.copy(
                    deliveryDataBlock = it.progressiveFormState.deliveryDataBlock.copy(isValid = false, hasErrors = true),
                ),
            )
        }
    }

    /**
     * Stores the value, marks the field as touched and re-validates all touched personal fields.
     */
    private fun updatePersonalField(
        key: String,
        value: String,
    ) {
        val updatedData = _uiState.value.formFieldData.personalFields.toMutableMap()
        updatedData[key] = value
        val updatedDirtyFields = _uiState.value.touchedFormFields.personalFields.toMutableSet()
        updatedDirtyFields.add(key)
        _uiState.value =
            _uiState.value.copy(
                formFieldData = _uiState.value.formFieldData.copy(personalFields = updatedData),
                touchedFormFields = _uiState.value.touchedFormFields.copy(personalFields = updatedDirtyFields),
            )
        validatePersonalFields()
    }

    /**
     * Stores a pickup value, marks it as touched, mirrors it into the invoice field while billing
     * is the same as delivery, then re-validates the pickup fields. A postal code change first
     * drops the old code's check.
     */
    private fun updatePickupField(
        key: String,
        value: String,
    ) {
        val updatedData = _uiState.value.formFieldData.pickupFields.toMutableMap()
        if (key == "pickup_postal_code") {
            clearPostalCodeCheck("pickup", updatedData[key])
        }
        updatedData[key] = value
        val updatedDirtyFields = _uiState.value.touchedFormFields.pickupFields.toMutableSet()
        updatedDirtyFields.add(key)
        _uiState.value =
            _uiState.value.copy(
                formFieldData = _uiState.value.formFieldData.copy(pickupFields = updatedData),
                touchedFormFields = _uiState.value.touchedFormFields.copy(pickupFields = updatedDirtyFields),
            )

        // Keep the invoice address in sync while it is the same as the pickup address
        if (_uiState.value.billingAddressSameAsDelivery && !isPickupPointDelivery()) {
            // Only the address, postal code, city and name have invoice counterparts. Other pickup
            // keys are not mirrored.
            val invoiceKey =
                when (key) {
                    "pickup_address" -> "invoice_address"
                    "pickup_postal_code" -> "invoice_postal_code"
                    "pickup_city" -> "invoice_city"
                    "pickup_name" -> "invoice_name"
                    else -> null
                }

            if (invoiceKey != null) {
                // The mirrored value is written straight to state. The invoice fields are not
                // re-validated here.
                invoiceCopyInProgress = true
                val invoiceData = _uiState.value.formFieldData.invoiceFields.toMutableMap()
                invoiceData[invoiceKey] = value
                _uiState.value =
                    _uiState.value.copy(
                        formFieldData = _uiState.value.formFieldData.copy(invoiceFields = invoiceData),
                    )
                invoiceCopyInProgress = false
            }
        }
        validatePickupFields()
    }

    /**
     * Returns null when no base prices have been loaded. Otherwise the base prices are combined
     * with the method's shipping price, which is null when no method is selected.
     */
    private fun calculateDeliveryPrices(d: ShippingProvider?): DeliveryPrices? {
        val basePrices = _uiState.value.prices ?: return null

        val shippingPrice = d?.selectedMethod?.price

        return applyShippingPrice(basePrices, shippingPrice)
    }

    /**
     * Validates only touched invoice fields and replaces invoiceErrors with the result. The tax
     * number is required only when the payer type is "company". Postal codes go through the
     * asynchronous check with the "invoice" prefix.
     */
    private fun validateInvoiceFields() {
        val invoiceData = _uiState.value.formFieldData.invoiceFields

        val currentDirtyFields = _uiState.value.touchedFormFields.invoiceFields

        val newInvoiceErrors =
            currentDirtyFields
                .associateWith { field ->
                    when (field) {
                        "invoice_tax_payer_type" ->
                            if (invoiceData[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        "invoice_tax_number" -> {
                            val payerType = invoiceData["invoice_tax_payer_type"]
                            val taxNumber = invoiceData["invoice_tax_number"]
                            // For example, type "company" with a blank number gives the
                            // required-field error, while any other type accepts a blank number.
                            if (payerType == "company" &&
                                (taxNumber.isNullOrBlank())
                            ) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        }
                        "invoice_address", "invoice_city", "invoice_name" -> {
                            if (invoiceData[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        }
                        "invoice_postal_code" -> validatePostalCode(invoiceData[field], "invoice")
                        else -> null
                    }
                }.mapNotNull { (k, errorString) -> errorString?.let { k to it } }
                .toMap()

        // The payment info event is sent once, the first time the invoice form is valid
        if (newInvoiceErrors.isEmpty() && !eventSent) {
            eventSent = true

            _uiState.value.selectedProvider?.let { selectedMethod ->
                val event =
                    AddPaymentInfo(
                        ad,
                        selectedMethod.selectedMethod?.price?.amount ?: 0,
                        "${selectedMethod.name}-${selectedMethod.selectedMethod?.name}",
                    )
                trackEvent(eventTracker, event)
            }
        }

        _uiState.value =
            _uiState.value.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(invoiceErrors = newInvoiceErrors),
            )

        // Billing block validity follows invoice errors only while the invoice form is in use and
        // billing is the ACTIVE block. In "same as delivery" mode, validatePickupFields updates it
        // instead.
        if ((!_uiState.value.billingAddressSameAsDelivery || isPickupPointDelivery()) &&
            _uiState.value.progressiveFormState.billingDataBlock.state == BlockStatus.ACTIVE
        ) {
            val complete = newInvoiceErrors.isEmpty()
            val incomplete = !complete
            _uiState.update { state ->
                state.copy(
                    progressiveFormState =
                    state.progressiveFormState.copy(
                        billingDataBlock =
                        state.progressiveFormState.billingDataBlock.copy(
                            isValid = complete,
                            hasErrors = incomplete,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Validates the two tax fields whether or not they are touched and merges their errors into
     * the existing invoice errors. Other invoice errors are kept. The widened touched set stays
     * local and is not saved.
     */
    private fun validateTaxFields() {
        val invoiceData = _uiState.value.formFieldData.invoiceFields
        val taxFields = setOf("invoice_tax_payer_type", "invoice_tax_number")
        val dirtyFields =
            _uiState.value.touchedFormFields.invoiceFields
                .toMutableSet()
                .apply {
                    addAll(taxFields)
                }

        val taxValidationErrors =
            dirtyFields
                .associateWith { field ->
                    when (field) {
                        "invoice_tax_payer_type" ->
                            if (invoiceData[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        "invoice_tax_number" -> {
                            val payerType = invoiceData["invoice_tax_payer_type"]
                            val taxNumber = invoiceData["invoice_tax_number"]
                            if (payerType == "company" && (taxNumber.isNullOrBlank())) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }.mapNotNull { (k, v) -> v?.let { k to it } }
                .toMap()
        val updatedErrors =
            _uiState.value.formFieldErrors.invoiceErrors.toMutableMap().apply {
                // Old tax errors are removed first, so a fixed tax field loses its error.
                keys.removeAll(taxFields)
                putAll(taxValidationErrors)
            }

        _uiState.value =
            _uiState.value.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(invoiceErrors = updatedErrors),
            )
    }

    /**
     * Produces a single deliveryPointId error when no point is selected, and an empty map
     * otherwise.
     */
    private fun validateDeliveryPoint() {
        val selectedDeliveryPoint = _uiState.value.selectedLocker
        val newDeliveryPointErrors =
            mapOf(
                "deliveryPointId" to
                    if (selectedDeliveryPoint == null) {
                        "Válassz csomagautomatát!"
                    } else {
                        null
                    },
            ).mapNotNull { (k, errorString) -> errorString?.let { k to it } }
                .toMap()

        _uiState.value =
            _uiState.value.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(packagePointErrors = newDeliveryPointErrors),
            )
    }

    /**
     * Only touched fields are checked. The name and phone must be non-blank, and a phone value of
     * "-1" gets its own message. Other keys, personal_email included, never get an error here.
     */
    private fun validatePersonalFields() {
        val data = _uiState.value.formFieldData.personalFields
        val dirtyFields = _uiState.value.touchedFormFields.personalFields
        val newAccountErrors =
            dirtyFields
                .associateWith { field ->
                    when (field) {
                        "personal_name" ->
                            if (data[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező!"
                            } else {
                                null
                            }
                        "personal_phone_number" ->
                            if (data[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező!"
                            } else if (data[field] == "-1") {
                                "Válassz telefonszámot vagy adj meg újat!"
                            } else {
                                null
                            }
                        else -> null
                    }
                }.mapNotNull { (k, v) -> v?.let { k to it } }
                .toMap()

        _uiState.value =
            _uiState.value.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(personalErrors = newAccountErrors),
            )
    }

    /**
     * The template name counts as touched exactly when the new-template input is shown. Postal
     * codes are checked only for non-pickup-point delivery. Afterwards, pickup errors decide
     * billing block validity in "same as delivery" mode.
     */
    private fun validatePickupFields() {
        val data = _uiState.value.formFieldData.pickupFields
        val dirtyFields =
            _uiState.value.touchedFormFields.pickupFields
                .toMutableSet()
                .apply {
                    if (_uiState.value.showNewAddressTemplate) {
                        add("pickup_template_name")
                    } else {
                        remove("pickup_template_name")
                    }
                }
        // Pickup-point addresses come from the chosen point, so their postal code is not checked.
        val isLocker = isPickupPointDelivery()

        val newPickupErrors =
            dirtyFields
                .associateWith { field ->
                    when (field) {
                        "pickup_template_name" ->
                            if (data[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        "pickup_address", "pickup_city", "pickup_name" ->
                            if (data[field].isNullOrBlank()) {
                                "A mező kitöltése kötelező"
                            } else {
                                null
                            }
                        "pickup_postal_code" ->
                            if (!isLocker) {
                                validatePostalCode(data[field], "pickup")
                            } else {
                                null
                            }
                        else -> null
                    }
                }.mapNotNull { (k, v) -> v?.let { k to it } }
                .toMap()

        _uiState.value =
            _uiState.value.copy(
                formFieldErrors = _uiState.value.formFieldErrors.copy(pickupErrors = newPickupErrors),
            )

        // Mirrors the invoice-side rule: pickup errors count for billing only while billing is
        // ACTIVE and uses the pickup address.
        if (_uiState.value.billingAddressSameAsDelivery && !isPickupPointDelivery()) {
            if (_uiState.value.progressiveFormState.billingDataBlock.state ==
                BlockStatus.ACTIVE
            ) {
                val complete = newPickupErrors.isEmpty()
                val isIncomplete = !complete
                _uiState.update { state ->
                    state.copy(
                        progressiveFormState =
                        state.progressiveFormState.copy(
                            billingDataBlock =
                            state.progressiveFormState.billingDataBlock.copy(
                                isValid = complete,
                                hasErrors = isIncomplete,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
