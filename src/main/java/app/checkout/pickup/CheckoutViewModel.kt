/*
 * Runs a staged checkout form for accepting an order. The screen sends actions into setCallbacks,
 * which replaces one immutable OrderUiState held in a StateFlow, and passes navigation-like
 * actions on as one-off effects through a buffered channel. Field edits go through updateField or
 * sendOrderField, which mark the key as touched and rerun the matching validator, so error maps
 * only cover touched fields. Pickup postal codes are also checked remotely, with results cached
 * per code and in-flight checks tracked so that submission can wait for them. setSink must accept
 * a payload before prices or requests are built, since both read the lateinit orderPayload.
 */
package app.checkout.pickup

import analytics.events2.AddShippingInfo
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.AccountProvider
import app.ads3.Ad
import app.analytics3.EventTracker
import app.billing.BillingAddressAction
import checkoutintent.SelectDeliveryProvider
import app.billing.ClearPickupErrors
import app.billing.EditFormBlock
import app.billing.LockerSelected
import app.billing.PhoneNumberValidated
import app.billing.ReloadBillingAddress
import app.billing.ReloadPersonalData
import app.billing.ReloadPickup
import app.billing.ResetBankAccount
import app.billing.ResetDeliveryPrices
import app.billing.ResetPersonalData
import app.billing.ResetPickupFields
import app.billing.SaveBankAccount
import app.billing.SelectAddressTemplate
import app.billing.SelectDeliveryMethod
import app.billing.UpdatePersonalData
import app.billing.UpdatePickupData
import app.links.GenericUrlHolder
import app.network.usecase.RefuseRequestParams
import app.orders2.OrderPayload
import app.orders2.OrderType
import errors.ErrorMessageMapper
import com.google.android.gms.internal.ads.yz_2
import delivery.DeliveryPrices
import delivery.ShippingProvider
import device.DeviceResources
import form.data.BlockStatus
import form.data.BlockType
import form.data.OrderUiState
import form.data.ProgressiveAcceptFormState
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
import order.AcceptOrderRequest
import order.ContactData
import order.DeliveryData
import com.oblera.scm.evrezo.d2d.order.seller.data.OrderAgent.OrderResult
import order.PickupPointData
import postalcode.PostalCodeRepository
import app.resources.StringResolver as ResourceProvider
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.regex.Pattern

/**
 * Implements FlowHost: getOutputFlow exposes the read-only state, getFlowState the effect stream,
 * setCallbacks takes user actions and setSink takes the order payload.
 */
class CheckoutViewModel(
    private val source: yz_2,
    private val pickupSource: RefuseRequestParams,
    private val accountProvider: AccountProvider,
    private val repository: ErrorMessageMapper,
    private val eventBus: EventTracker,
    private val postalCodeRepository: PostalCodeRepository,
    private val deviceResources: DeviceResources,
    private val resources: ResourceProvider
) : ViewModel(), FlowHost {

    /**
     * Single source of truth for the screen; every handler writes a new copy instead of mutating
     * nested objects, so collectors see each change as a new value.
     */
    private val state = MutableStateFlow(OrderUiState())
    override fun getOutputFlow(): StateFlow<OrderUiState> = state.asStateFlow()
    /**
     * Carries one-off events typed as Any?: forwarded actions, the built AcceptOrderRequest, a
     * field key, a BlockType, an OrderResult or the payload, so the collector must check types.
     * receiveAsFlow hands each item to a single collector, and the buffer holds items until one
     * takes them.
     */
    private val effects = Channel<Any?>(Channel.BUFFERED)
    override fun getFlowState(): Flow<Any?> = effects.receiveAsFlow()
    /**
     * Set only by setSink for accepted order types; getDeliveryPrices and buildOrderRequest throw
     * if it was never set, and refresh checks it first.
     */
    private lateinit var orderPayload: OrderPayload
    /**
     * Read by sendPickupEvent, which sends nothing while this is null.
     */
    private var ad: Ad? = null
    /**
     * Remote postal code results keyed as "pickup_" plus the code parsed to an Int; true means the
     * check returned true.
     */
    private val postalCodeCache = LinkedHashMap<String, Boolean>()
    /**
     * Keys whose remote check has started but not yet returned; validatePickupFields uses it to
     * avoid starting a second check for the same code, and awaitAsyncValidationChecks polls it
     * before submission.
     */
    private val pendingPostalCodes = LinkedHashSet<String>()

    override fun setCallbacks(intent: BillingAddressAction) {
        when (intent) {
            is PhoneNumberValidated -> {
                val phoneNumber = intent.newPhoneNumber
                // The number is stored in the personal fields and added to phoneNumbers only if it is
                // not already there, so the list holds no duplicates.
                updateField("personal_phone_number", phoneNumber)
                val newList = state.value.phoneNumbers.toMutableList()
                if (!newList.contains(phoneNumber)) {
                    newList.add(phoneNumber)
                }
                state.value = state.value.copy(phoneNumbers = newList)
            }
            is SelectDeliveryMethod -> {
                // Only the method changes; with no provider selected, provider stays null and the
                // rest of this branch runs with null.
                val provider = state.value.selectedProvider?.let {
                    it.copy(selectedMethod = intent.method)
                }
                // The provider is written to state before getDeliveryPrices runs, because for
                // ordinal 1 that method reads the selected method's price from state.
                state.value = state.value.copy(selectedProvider = provider)
                val prices = getDeliveryPrices()
                val method = provider?.selectedMethod
                // Decides whether the pickup address fields are shown: "mpl" always expands them,
                // every other provider only when the chosen method's addressType is "door", and a
                // null provider gives false.
                val shouldExpand = when (provider?.id) {
                    "mpl" -> true
                    "gls" -> method?.addressType == "door"
                    else -> method?.addressType == "door"
                }
                state.value = state.value.copy(
                    prices = prices,
                    selectedProvider = provider,
                    showPickupData = shouldExpand
                )
                // Analytics only; nothing is sent while no ad is set.
                sendPickupEvent(provider)
            }
            is UpdatePickupData -> sendOrderField(intent.key, intent.value)
            is UpdatePersonalData -> updateField(intent.key, intent.value)
            is SelectAddressTemplate -> {
                val templateId = intent.addressId
                // Templates carry their address id as a string value, so a non-numeric value never
                // matches, and an id with no match ends the action with no change.
                val target = state.value.addressTemplates.firstOrNull {
                    it.value.toIntOrNull() == templateId
                } ?: return
                // An id of -1 marks creating a new template, which shows the template name field
                // instead of filling in a saved address.
                val isNew = templateId == -1
                // Picking an existing template clears the template name and its error
                if (!isNew) {
                    val updatedFields = state.value.formFieldData.pickupFields.toMutableMap().apply {
                        put("pickup_template_name", "")
                    }
                    val updatedRequired = state.value.touchedFormFields.pickupFields.toMutableSet().apply {
                        remove("pickup_template_name")
                    }
                    val updatedErrors = state.value.formFieldErrors.pickupErrors.toMutableMap().apply {
                        remove("pickup_template_name")
                    }
                    state.value = state.value.copy(
                        formFieldData = state.value.formFieldData.copy(pickupFields = updatedFields),
                        formFieldErrors = state.value.formFieldErrors.copy(pickupErrors = updatedErrors),
                        touchedFormFields = state.value.touchedFormFields.copy(pickupFields = updatedRequired)
                    )
                }
                // Written after the clearing above, so pickup validation run by the sendOrderField
                // calls below sees the new showNewAddressTemplate value.
                state.value = state.value.copy(
                    selectedAddressTemplate = target,
                    showNewAddressTemplate = isNew
                )
                if (!isNew) {
                    // Fills the pickup fields from the saved account address; each sendOrderField
                    // call marks its field touched and reruns pickup validation, and the postal
                    // code call can start a remote check. If the account has no address with this
                    // id, the template stays selected and the fields keep their values.
                    val account = accountProvider.fetchAccountDetails()
                    val address = account.addresses.firstOrNull { it.addressId == templateId } ?: return
                    sendOrderField("pickup_address", address.street ?: "")
                    sendOrderField("pickup_city", address.city ?: "")
                    // A null zipcode becomes an empty string, which pickup validation reports as a
                    // required-field error.
                    sendOrderField("pickup_postal_code", address.zipcode?.toString() ?: "")
                }
            }
            is SelectDeliveryProvider -> {
                // An action without a provider id is ignored; an id not found in providers clears
                // the selection to null instead.
                val providerId = intent.providerId ?: return
                val provider = state.value.providers.firstOrNull {
                    it.id == providerId
                }
                // Written first so getDeliveryPrices sees the new provider.
                state.value = state.value.copy(selectedProvider = provider)
                val prices = getDeliveryPrices()
                // The shipping event needs a chosen method, so switching to a provider with no
                // method yet sends nothing.
                if (provider?.selectedMethod != null) {
                    sendPickupEvent(provider)
                }
                // Any locker picked earlier is cleared on every provider switch.
                state.value = state.value.copy(
                    prices = prices,
                    selectedProvider = provider,
                    selectedLocker = null
                )
            }
            is ReloadBillingAddress -> {
                // Reload, save and reset actions change no state here; they are passed on as
                // effects for the screen to handle, each send launched in a coroutine so
                // setCallbacks itself never suspends.
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is ReloadPickup -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is SaveBankAccount -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is ResetPickupFields -> {
                // Marks every personal field that has an entry in the data map as touched, so the
                // validation below also covers fields the user never edited; a field with no entry
                // at all is still not checked.
                state.update { current ->
                    current.copy(
                        touchedFormFields = current.touchedFormFields.copy(
                            personalFields = state.value.formFieldData.personalFields.keys
                        )
                    )
                }
                validatePersonalFields()
                // An empty error map means every touched personal field passed; only then does the
                // form move on to the next block.
                if (state.value.formFieldErrors.personalErrors.isEmpty()) {
                    // The delivery block's validity picks the next step: if delivery is already
                    // valid, the bank account block becomes active, otherwise the delivery block
                    // does.
                    val hasPickupNumber = state.value.progressiveAcceptFormState.deliveryMethodBlock.isValid
                    state.update { current ->
                        current.copy(
                            progressiveAcceptFormState = if (hasPickupNumber) {
                                // Builds a fresh ProgressiveAcceptFormState, so any property not
                                // passed here takes its constructor default, while the else branch
                                // copies the current state.
                                ProgressiveAcceptFormState(
                                    personalDataBlock = current.progressiveAcceptFormState.personalDataBlock.copy(
                                        state = BlockStatus.EDITABLE,
                                        isValid = true,
                                        hasErrors = false
                                    ),
                                    deliveryMethodBlock = current.progressiveAcceptFormState.deliveryMethodBlock.copy(
                                        state = BlockStatus.EDITABLE
                                    ),
                                    backAccountNumberBlock = current.progressiveAcceptFormState.backAccountNumberBlock.copy(
                                        state = BlockStatus.ACTIVE
                                    ),
                                    currentActiveBlock = BlockType.BANK_ACCOUNT_NUMBER
                                )
                            } else {
                                current.progressiveAcceptFormState.copy(
                                    personalDataBlock = current.progressiveAcceptFormState.personalDataBlock.copy(
                                        state = BlockStatus.EDITABLE,
                                        isValid = true,
                                        hasErrors = false
                                    ),
                                    deliveryMethodBlock = current.progressiveAcceptFormState.deliveryMethodBlock.copy(
                                        state = BlockStatus.ACTIVE
                                    ),
                                    currentActiveBlock = BlockType.DELIVERY_METHOD
                                )
                            }
                        )
                    }
                }
            }
            is ResetPersonalData -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is ResetBankAccount -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is ClearPickupErrors -> {
                // Marks every bank field key present in the data map as touched before validating,
                // the same pattern as the personal step.
                state.update { current ->
                    current.copy(
                        touchedFormFields = current.touchedFormFields.copy(
                            bankAccountNumberFields = state.value.formFieldData.bankAccountNumberFields.keys
                        )
                    )
                }
                validateBankField()
                if (state.value.formFieldErrors.bankAccountNumberErrors.isEmpty()) {
                    // Submission waits for pending postal checks, then builds the request and
                    // emits it as an effect; the request reads state at that moment, so edits made
                    // while waiting are included.
                    viewModelScope.launch {
                        awaitAsyncValidationChecks()
                        effects.send(buildOrderRequest())
                    }
                } else {
                    // The first invalid key in getFirstInvalidField's fixed order is emitted;
                    // since that method merges all three error maps, the key may be a personal or
                    // pickup field rather than the bank field.
                    getFirstInvalidField()?.let { fieldKey ->
                        viewModelScope.launch {
                            effects.send(fieldKey)
                        }
                    }
                    // Marks the bank block as invalid with errors in the progressive form.
                    state.update { current ->
                        current.copy(
                            progressiveAcceptFormState = current.progressiveAcceptFormState.copy(
                                backAccountNumberBlock = current.progressiveAcceptFormState.backAccountNumberBlock.copy(
                                    isValid = false,
                                    hasErrors = true
                                )
                            )
                        )
                    }
                }
            }
            is ReloadPersonalData -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is EditFormBlock -> {
                // The action names a block as a string; a name that is not a BlockType constant
                // makes the action do nothing.
                val blockType = try {
                    BlockType.valueOf(intent.blockType)
                } catch (e: IllegalArgumentException) {
                    return
                }
                // Rebuilds all three block states: the chosen block becomes ACTIVE, the personal
                // and delivery blocks otherwise become EDITABLE when valid and EMPTY when not, and
                // the bank block is EMPTY unless chosen. For example, choosing DELIVERY_METHOD
                // with valid personal data gives personal EDITABLE, delivery ACTIVE and bank
                // EMPTY.
                state.update { current ->
                    val formState = state.value.progressiveAcceptFormState
                    current.copy(
                        progressiveAcceptFormState = ProgressiveAcceptFormState(
                            personalDataBlock = formState.personalDataBlock.copy(
                                state = if (blockType == BlockType.PERSONAL_DATA) {
                                    BlockStatus.ACTIVE
                                } else {
                                    if (formState.personalDataBlock.isValid) BlockStatus.EDITABLE else BlockStatus.EMPTY
                                }
                            ),
                            deliveryMethodBlock = formState.deliveryMethodBlock.copy(
                                state = if (blockType == BlockType.DELIVERY_METHOD) {
                                    BlockStatus.ACTIVE
                                } else {
                                    if (formState.deliveryMethodBlock.isValid) BlockStatus.EDITABLE else BlockStatus.EMPTY
                                }
                            ),
                            backAccountNumberBlock = formState.backAccountNumberBlock.copy(
                                state = if (blockType == BlockType.BANK_ACCOUNT_NUMBER) {
                                    BlockStatus.ACTIVE
                                } else {
                                    BlockStatus.EMPTY
                                }
                            ),
                            currentActiveBlock = blockType
                        )
                    )
                }
                // The chosen block type is also emitted so the screen can react to the change.
                viewModelScope.launch {
                    effects.send(blockType)
                }
            }
            is ResetDeliveryPrices -> {
                viewModelScope.launch {
                    effects.send(intent)
                }
            }
            is LockerSelected -> {
                // Only stores the chosen point; no validation or price update follows.
                state.value = state.value.copy(
                    selectedLocker = intent.packagePoint
                )
            }
        }
    }

    internal fun onOrderResult(result: OrderResult) {
        // Forwards the order call outcome to the screen through the effect channel.
        viewModelScope.launch {
            effects.send(result)
        }
    }

    // Waits until every pending postal code check has finished
    suspend fun awaitAsyncValidationChecks() {
        // Polls every 100 ms; entries leave the set when their check returns or when
        // sendOrderField replaces that postal code.
        while (pendingPostalCodes.isNotEmpty()) {
            delay(100)
        }
    }

    /** Loads the order again when a screen opened from this one returns. */
    fun refresh() {
        // Re-running setSink emits the stored payload again; before any payload was accepted this
        // does nothing.
        if (::orderPayload.isInitialized) setSink(orderPayload)
    }

    override fun setSink(sink: OrderPayload) {
        // Only ORDER_ACCEPT and RETURN_ACCEPT are accepted; any other type stops loading and shows
        // a mapped error, and orderPayload keeps its earlier value, if any.
        val orderType = sink.type
        if (orderType != OrderType.ORDER_ACCEPT && orderType != OrderType.RETURN_ACCEPT
        ) {
            state.value = state.value.copy(
                isLoading = false,
                error = repository.map(
                    GenericUrlHolder(null)
                )
            )
            return
        }
        orderPayload = sink
        // The accepted payload is emitted as an effect for the screen to handle.
        viewModelScope.launch {
            effects.send(sink)
        }
    }

    fun buildOrderRequest(): AcceptOrderRequest {
        val fields = state.value.formFieldData.personalFields
        val fieldData = state.value.formFieldData.pickupFields
        val bankAccountNumberFields = state.value.formFieldData.bankAccountNumberFields
        val contactType = state.value.selectedProvider?.selectedMethod?.addressType
        val currentPickup = state.value.selectedProvider?.id
        // Reading orderPayload here requires setSink to have accepted a payload first.
        val ordinal = orderPayload.type.ordinal
        // Only the order types with ordinal 1 and 3 carry delivery data
        if (ordinal != 1 && ordinal != 3) {
            // Other order types send only the bank number, unformatted, and contact data with
            // empty strings for missing fields.
            return AcceptOrderRequest(
                bankAccountNumberFields["bank_account_number"],
                ContactData(
                    fields["personal_email"] ?: "",
                    fields["personal_name"] ?: "",
                    fields["personal_phone_number"] ?: ""
                )
            )
        }
        // True only for the "mpl" provider; it decides whether a PickupPointData is attached
        // below.
        val isGlsDeliveryAccept = currentPickup == "mpl"

        // Address, city and postal code are sent only for "gls" door delivery; every other case
        // sends null for them.
        val isCastDoorDelivery = currentPickup == "gls" && contactType == "door"

        // Point-based methods send no store info; for all other methods storeInfo falls back from
        // pickup_name to the account name and then to a fixed default name.
        val isLockerDelivery = contactType == "locker" || contactType == "pickup_point" ||
                contactType == "post_office"
        val pickupAddress = if (isCastDoorDelivery) fieldData["pickup_address"] ?: "" else null
        val pickupCity = if (isCastDoorDelivery) fieldData["pickup_city"] ?: "" else null
        val storeInfo = if (isLockerDelivery) {
            null
        } else {
            fieldData["pickup_name"]
                ?: accountProvider
                    .fetchAccountDetails().name ?: "Felhasználó"
        }
        val pickupPostalCode = if (isCastDoorDelivery) fieldData["pickup_postal_code"] ?: "" else null
        // The note is passed as entered, or null when it was never set.
        val delivery = DeliveryData(
            pickupAddress,
            contactType ?: "",
            pickupCity,
            currentPickup ?: "",
            storeInfo,
            pickupPostalCode,
            fieldData["pickup_note"]
        )
        // A number already in 8-8-8 hyphen form is kept; anything else is rebuilt from its digits,
        // e.g. "12345678 12345678 12345678" becomes "12345678-12345678-12345678".
        val bankAccountNumber = bankAccountNumberFields["bank_account_number"]?.let { iban ->
            val der = Pattern.compile("^\\d{8}-\\d{8}-\\d{8}$")
            if (!der.matcher(iban).matches()) {
                formatBankAccount(iban)
            } else {
                iban
            }
        }
        // Entered values win over account values: email falls back to the account email, name to
        // the account name and then the default, and the phone has its spaces removed, e.g. "30
        // 123 4567" becomes "301234567", or is empty if never entered.
        val contact = ContactData(
            fields["personal_email"]
                ?: accountProvider
                    .fetchAccountDetails().email,
            fields["personal_name"]
                ?: accountProvider
                    .fetchAccountDetails().name ?: "Felhasználó",
            fields["personal_phone_number"]?.let { phone ->
                phone.replace(
                    " ",
                    ""
                )
            } ?: ""
        )
        // The pickup point repeats the pickup fields, with empty strings for missing ones.
        val pickupPoint = if (isGlsDeliveryAccept) {
            PickupPointData(
                fieldData["pickup_address"] ?: "",
                fieldData["pickup_city"] ?: "",
                fieldData["pickup_name"] ?: "",
                fieldData["pickup_postal_code"] ?: ""
            )
        } else {
            null
        }
        return AcceptOrderRequest(bankAccountNumber, contact, delivery, pickupPoint)
    }

    fun getFirstInvalidField(): String? {
        // Fixed top-to-bottom order that decides which error is reported first; keys not in this
        // list are never returned.
        val order = listOf(
            "personal_name",
            "personal_email",
            "personal_phone_number",
            "pickup_name",
            "pickup_template_name",
            "pickup_postal_code",
            "pickup_city",
            "pickup_address",
            "bank_account_number"
        )
        // The three error maps are merged; only the presence of a key matters here, not its
        // message.
        val allErrors = state.value.formFieldErrors.personalErrors + state.value.formFieldErrors.pickupErrors +
                state.value.formFieldErrors.bankAccountNumberErrors
        return order.firstOrNull { allErrors.containsKey(it) }
    }

    fun sendPickupEvent(provider: ShippingProvider?) {
        val ad = this.ad ?: return
        // A missing price becomes 0, and a null provider or method name prints as "null" in
        // details, e.g. no provider gives "null-null".
        val price = provider?.selectedMethod?.price?.amount ?: 0
        val details = "${provider?.name}-${provider?.selectedMethod?.name}"
        val event = AddShippingInfo(ad, price, details)
        android.support.v4.media.session.a_2.l(eventBus, event)
    }

    fun updateField(fieldKey: String, fieldValue: String) {
        // Only the bank account number goes to the bank section; every other key is stored and
        // validated as a personal field, whatever its prefix.
        if (fieldKey == "bank_account_number") {
            val bankAccountNumberFields = state.value.formFieldData.bankAccountNumberFields.toMutableMap()
            bankAccountNumberFields[fieldKey] = fieldValue
            val bankRequired = state.value.touchedFormFields.bankAccountNumberFields.toMutableSet()
            bankRequired.add(fieldKey)
            state.value = state.value.copy(
                formFieldData = state.value.formFieldData.copy(bankAccountNumberFields = bankAccountNumberFields),
                touchedFormFields = state.value.touchedFormFields.copy(
                    bankAccountNumberFields = bankRequired
                )
            )
            validateBankField()
        } else {
            val personalFields = state.value.formFieldData.personalFields.toMutableMap()
            personalFields[fieldKey] = fieldValue
            val personalRequired = state.value.touchedFormFields.personalFields.toMutableSet()
            personalRequired.add(fieldKey)
            state.value = state.value.copy(
                formFieldData = state.value.formFieldData.copy(personalFields = personalFields),
                touchedFormFields = state.value.touchedFormFields.copy(
                    personalFields = personalRequired
                )
            )
            validatePersonalFields()
        }

    }

    fun sendOrderField(fieldName: String, value: String) {
        val fields = state.value.formFieldData.pickupFields.toMutableMap()
        // When the postal code changes, the old code's entry is dropped from the cache and the
        // pending set, so entering that code again starts a new check and
        // awaitAsyncValidationChecks stops waiting on it. The old value is parsed the same way as
        // in validatePickupFields, so the keys match.
        if (fieldName == "pickup_postal_code") {
            val currentZip = fields[fieldName]?.toIntOrNull()
            if (currentZip != null) {
                val cacheKey = "pickup_$currentZip"
                postalCodeCache.remove(cacheKey)
                pendingPostalCodes.remove(cacheKey)
            }
        }
        fields[fieldName] = value
        val required = state.value.touchedFormFields.pickupFields.toMutableSet()
        required.add(fieldName)
        state.value = state.value.copy(
            formFieldData = state.value.formFieldData.copy(pickupFields = fields),
            touchedFormFields = state.value.touchedFormFields.copy(pickupFields = required)
        )
        // Validation runs after the state write, because it reads the updated fields and touched
        // set from state.
        validatePickupFields()
    }

    fun getDeliveryPrices(): DeliveryPrices? {
        // Requires an accepted payload; for ordinals other than 1 and 3 the stored prices are
        // returned unchanged, and null prices stay null in every branch.
        val orderType = orderPayload.type
        val prices = state.value.prices
        // Ordinal 1 uses the ad's shipping price, ordinal 3 picks between the two stored prices
        val selectedPrices = when (orderType.ordinal) {
            1 -> {
                prices?.copy(
                    deliveryPrice = state.value.selectedProvider?.selectedMethod?.price
                )
            }
            3 -> {
                prices?.let {
                    it.copy(
                        deliveryPrice = if (it.offerAvailable) it.offerPrice else it.adPrice
                    )
                }
            }
            else -> {
                prices
            }
        }
        return selectedPrices
    }

    fun validateBankField() {
        val bankAccountNumberFields = state.value.formFieldData.bankAccountNumberFields
        // Only touched keys can have errors, and the whole bankAccountNumberErrors map is replaced. The number
        // must be three 8-digit groups joined by hyphens.
        val errors = state.value.touchedFormFields.bankAccountNumberFields.associate { key ->
            key to when (key) {
                "bank_account_number" -> {
                    val value = bankAccountNumberFields[key]
                    // The blank check comes first, so only non-empty values are matched against
                    // the pattern; e.g. "12345678-12345678-1234567" fails because its last group
                    // has seven digits.
                    if (value.isNullOrBlank()) {
                        "A bankszámlaszám megadása kötelező!"
                    } else if (!Pattern.compile("^\\d{8}-\\d{8}-\\d{8}$").matcher(value).matches()) {
                        "Formátum: 00000000-00000000-00000000"
                    } else {
                        null
                    }
                }
                else -> null
            }
        }.filterValues { it != null }.mapValues { it.value!! }

        state.value = state.value.copy(
            formFieldErrors = state.value.formFieldErrors.copy(
                bankAccountNumberErrors = errors
            )
        )
    }

    fun validatePersonalFields() {
        val formFieldData = state.value.formFieldData.personalFields
        // As with the bank field, only touched keys are checked and the result keeps failing keys
        // only, so an empty map means the personal block is valid.
        val errors = state.value.touchedFormFields.personalFields.associate { key ->
            key to when (key) {
                "personal_name" -> {
                    if (formFieldData[key].isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else {
                        null
                    }
                }
                "personal_email" -> {
                    // Email is matched against Android's Patterns.EMAIL_ADDRESS after the blank
                    // check.
                    val value = formFieldData[key]
                    if (value.isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                        "Érvényes email címet adj meg!"
                    } else {
                        null
                    }
                }
                "personal_phone_number" -> {
                    val value = formFieldData[key]
                    // The value "-1" gets its own message, separate from the blank case; any other
                    // non-blank phone value passes with no format check.
                    if (value.isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else if (value == "-1") {
                        "Válassz telefonszámot vagy adj meg újat!"
                    } else {
                        null
                    }
                }
                else -> null
            }
        }.filterValues { it != null }.mapValues { it.value!! }
        state.value = state.value.copy(
            formFieldErrors = state.value.formFieldErrors.copy(
                personalErrors = errors
            )
        )
    }

    fun validatePickupFields() {
        val pickupFields = state.value.formFieldData.pickupFields
        val pickupRequired = state.value.touchedFormFields.pickupFields
        // Each touched pickup key maps to a message or null; keys without a rule, such as
        // pickup_note, never produce an error.
        val errors = pickupRequired.associate { key ->
            key to when (key) {
                "pickup_template_name" -> {
                    // The template name is required only while showNewAddressTemplate is true;
                    // otherwise it never errors.
                    if (key == "pickup_template_name" && state.value.showNewAddressTemplate) {
                        if (pickupFields[key].isNullOrBlank()) {
                            "A címsablon neve kötelező!"
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                "pickup_name" -> {
                    if (pickupFields[key].isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else {
                        null
                    }
                }
                "pickup_address" -> {
                    if (pickupFields[key].isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else {
                        null
                    }
                }
                "pickup_city" -> {
                    if (pickupFields[key].isNullOrBlank()) {
                        "A mező kitöltése kötelező!"
                    } else {
                        null
                    }
                }
                "pickup_postal_code" -> {
                    val postalCode = pickupFields[key]
                    // Checks run in order: blank, then exactly four digits, then the remote
                    // result, so e.g. "12a4" fails the format without any network call.
                    if (postalCode.isNullOrBlank()) {
                        "A mező kitöltése kötelező"
                    } else {
                        if (!Pattern.compile("^\\d{4}$").matcher(postalCode).matches()) {
                            "Érvénytelen irányítószám formátum"
                        } else {
                            // After the four-digit match this parse cannot fail; the Int drops
                            // leading zeros, so "0123" is cached under "pickup_123".
                            val zipValue = postalCode.toIntOrNull()
                            if (zipValue == null) {
                                "Érvénytelen irányítószám formátum"
                            } else {
                                val cacheKey = "pickup_$zipValue"
                                // A null cache entry means no result yet: a check starts unless
                                // one is already pending, and the pending message is returned
                                // meanwhile, so the field counts as invalid until the answer
                                // arrives.
                                when (postalCodeCache[cacheKey]) {
                                    null -> {
                                        // Start a remote check once per postal code
                                        if (cacheKey !in pendingPostalCodes) {
                                            pendingPostalCodes.add(cacheKey)
                                            // When the check emits, the result is cached with a
                                            // null answer stored as false, the key leaves the
                                            // pending set, and validation reruns so the pending
                                            // message is replaced by the final result. The
                                            // collection runs in viewModelScope and is cancelled
                                            // with it.
                                            postalCodeRepository.checkPostalCode(zipValue)
                                                .onEach { isValid ->
                                                    postalCodeCache[cacheKey] = isValid == true
                                                    pendingPostalCodes.remove(cacheKey)
                                                    validatePickupFields()
                                                }
                                                .launchIn(viewModelScope)
                                        }
                                        "Irányítószám ellenőrzése folyamatban..."
                                    }
                                    true -> null
                                    false -> "Érvénytelen irányítószám"
                                }
                            }
                        }
                    }
                }
                else -> null
            }

        }.filterValues { it != null }.mapValues { it.value!! }

        // Like the other validators, this replaces the whole pickupErrors map, so errors for keys
        // no longer touched disappear.
        state.value = state.value.copy(
            formFieldErrors = state.value.formFieldErrors.copy(
                pickupErrors = errors
            )
        )
    }

    companion object {
        /**
         * Keeps only digits and groups them by eight: up to 8 digits come back as they are, 9 to
         * 16 get one hyphen, and longer input is cut to three groups, e.g. "1234567812345678"
         * gives "12345678-12345678" and 26 digits keep only the first 24.
         */
        fun formatBankAccount(accountNumber: String): String {
            return accountNumber.filter {
                it.isDigit()
            }.let { validatedNumber ->
                when {
                    validatedNumber.length <= 8 -> validatedNumber
                    validatedNumber.length <= 16 -> {
                        "${validatedNumber.take(8)}-${validatedNumber.substring(8)}"
                    }
                    else -> {
                        validatedNumber.chunked(8).take(3).joinToString("-")
                    }
                }
            }
        }
    }
}
