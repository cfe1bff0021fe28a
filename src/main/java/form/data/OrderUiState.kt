/*
 * Holds, as one immutable snapshot, everything the order creation screen renders: loading and
 * error flags, shipping providers and prices, form field values, errors and touched fields, the
 * progress of the multi-block order and accept forms, the chosen ad, provider, payment method and
 * locker, and the outcome of submission. Because it is a data class, a change is made by calling
 * copy, which yields a new state rather than mutating shared fields. The no-argument constructor
 * supplies the starting snapshot. phoneNumbers holds plain strings, because
 * PersonalDataPhoneItemState is an import alias of kotlin.String. Every field without a default
 * must be given when the primary constructor is called directly.
 */
package form.data

import app.orders2.OrderType
import app.orders2.UserType
import kotlin.String
import kotlin.String as PersonalDataPhoneItemState
import app.ui.components.DropdownOption
import com.oblera.iberica.evrezo.R
import delivery.DeliveryPrices
import delivery.ShippingProvider
import delivery2.PackagePoint
import payment.PaymentMethod
import payment.PaymentMethodType
import velleren.VelleRen

/**
 * Data class used for holding the state of the order creation screen.
 */
data class OrderUiState(
    val type: OrderType,
    val isLoading: Boolean,
    val providers: List<ShippingProvider>,
    @JvmField val error: String?,
    val selectedAddressTemplate: DropdownOption,
    val addressTemplates: List<DropdownOption>,
    val showNewAddressTemplate: Boolean,
    val phoneNumbers: List<PersonalDataPhoneItemState>,
    val userType: UserType,
    val formFieldData: FormFieldData,
    val formFieldErrors: FormFieldErrors,
    val touchedFormFields: FieldSetState,
    val progressiveFormState: LoadState,
    val progressiveAcceptFormState: ProgressiveAcceptFormState,
    val prices: DeliveryPrices?,
    val adListId: Long,
    val adName: String,
    val adPrice: String,
    val adImage: String?,
    @JvmField val selectedProvider: ShippingProvider?,
    val selectedPaymentMethod: PaymentMethod,
    val selectedLocker: PackagePoint?,
    val submissionState: SubmissionState,
    val paymentRedirectUrl: String?,
    val submissionErrorState: OrderErrorState?,
    val showNotificationAlert: Boolean = false,
    val orderId: Long?,
    val transactionId: String?,
    val similarAds: VelleRen?,
    val showDeclarationNeeded: Boolean = false,
    val showPickupData: Boolean,
    val saveBankAccountNumberButtonLoading: Boolean,
    val lockerSelectorHint: String,
    val showSimilarAdsInfoSheet: Boolean = false,
    val commentMaxLength: Int,
    val billingAddressSameAsDelivery: Boolean,
    val vendorLabel: String?,
    val vendorName: String?,
    val vendorCompanyName: String?,
    val vendorType: String?,
) {
    // Builds the starting state: an ORDER for a PRIVATE user, with nothing loading, selected or
    // submitted, and with empty field maps and touched sets. Both progressive forms begin on the
    // personal data block: it is ACTIVE, and it is also the expanded block in one form and the
    // current active block in the other, while every later block is EMPTY. The address dropdown
    // starts on the option with id "-1" and an add icon. Payment starts as ONLINE, billing follows
    // the delivery address, and commentMaxLength is 250. adListId starts at 0 and the ad name and
    // price start as empty strings.
    constructor() : this(
        type = OrderType.ORDER,
        isLoading = false,
        providers = emptyList(),
        error = null,
        selectedAddressTemplate = DropdownOption("-1", "Újat adok hozzá", iconResId = R.drawable.baseline_add_24),
        addressTemplates = emptyList(),
        showNewAddressTemplate = false,
        phoneNumbers = emptyList(),
        userType = UserType.PRIVATE,
        formFieldData = FormFieldData(emptyMap(), emptyMap(), emptyMap(), emptyMap()),
        formFieldErrors = FormFieldErrors(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap()),
        touchedFormFields = FieldSetState(emptySet(), emptySet(), emptySet(), emptySet()),
        progressiveFormState = LoadState(
            personalDataBlock = FormBlockData(
                blockType = BlockType.PERSONAL_DATA,
                state = BlockStatus.ACTIVE,
            ),
            deliveryDataBlock = FormBlockData(
                blockType = BlockType.DELIVERY_METHOD,
                state = BlockStatus.EMPTY,
            ),
            billingDataBlock = FormBlockData(
                blockType = BlockType.BILLING_PAYMENT,
                state = BlockStatus.EMPTY,
            ),
            expandedBlock = BlockType.PERSONAL_DATA,
        ),
        progressiveAcceptFormState = ProgressiveAcceptFormState(
            personalDataBlock = FormBlockData(
                blockType = BlockType.PERSONAL_DATA,
                state = BlockStatus.ACTIVE,
            ),
            deliveryMethodBlock = FormBlockData(
                blockType = BlockType.DELIVERY_METHOD,
                state = BlockStatus.EMPTY,
            ),
            backAccountNumberBlock = FormBlockData(
                blockType = BlockType.BANK_ACCOUNT_NUMBER,
                state = BlockStatus.EMPTY,
            ),
            currentActiveBlock = BlockType.PERSONAL_DATA
        ),
        prices = null,
        adListId = 0L,
        adName = "",
        adPrice = "",
        adImage = null,
        selectedProvider = null,
        selectedPaymentMethod = PaymentMethod(PaymentMethodType.ONLINE, "Fizetés online", null),
        selectedLocker = null,
        submissionState = SubmissionState.None,
        paymentRedirectUrl = null,
        submissionErrorState = null,
        showNotificationAlert = false,
        orderId = null,
        transactionId = null,
        similarAds = null,
        showDeclarationNeeded = false,
        showPickupData = false,
        saveBankAccountNumberButtonLoading = false,
        lockerSelectorHint = "Válassz csomagautomatát",
        showSimilarAdsInfoSheet = false,
        commentMaxLength = 250,
        billingAddressSameAsDelivery = true,
        vendorLabel = null,
        vendorName = null,
        vendorCompanyName = null,
        vendorType = null,
    )
}
