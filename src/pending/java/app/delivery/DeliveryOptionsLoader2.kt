/*
 * Builds the starting data for a pay-for-return screen as a flow that emits a loading event and
 * then ends with an error event or a success event. It fetches the ad, then the order, then the
 * buyer delivery providers, and stops at the first failure, missing delivery package or missing
 * seller id. It then reads the user's profile data to prefill the pickup, invoice, personal and
 * bank form fields. The seller profile lookup comes last, and its failure only leaves the profile
 * out instead of failing the load.
 */
package app.delivery

import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.GenericUrlHolder
import b40.ChannelEvent
import b40.ChannelEventError
import b40.ChannelEventSuccess
import b40.LoadingState
import com.google.android.gms.internal.ads.yz_2
import com.oblera.iberica.evrezo.R
import delivery.DeliveryPrices
import app.orders2.TaxPayerType
import java.util.regex.Pattern
import ads2.GetAdRequest
import orders.LoadPayForReturnInitialDataRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import order.PayForReturnInitialData
import app.delivery2.GetDeliveryProvidersRequest
import image.ImageDimension
import app.parcel2.AddressType
import app.ui.components.DropdownOption
import form.data.FormFieldData
import vendor.GetProfileRequest

fun loadPayForReturnInitialData(
    dependencies: yz_2,
    params: LoadPayForReturnInitialDataRequest
): Flow<ChannelEvent<PayForReturnInitialData>> = flow {
    // Emitted before any request so collectors can show progress while the sequential calls below
    // run.
    emit(LoadingState)

    val adResult = dependencies.a_7.execute(GetAdRequest(params.adId))
    val adError = adResult.exceptionOrNull()
    // An ad failure goes through the error mapper, while the order and provider failures below are
    // emitted as they arrive.
    if (adError != null) {
        emit(ChannelEventError(dependencies.h.mapError(adError)))
        return@flow
    }
    // This cannot throw, because the failure case already returned above.
    val ad = adResult.getOrThrow()

    val deliveryPackage = ad.deliveryPackage
    // The providers request needs the delivery package, so without one the load stops with a
    // holder carrying null.
    if (deliveryPackage == null) {
        emit(ChannelEventError(GenericUrlHolder(null)))
        return@flow
    }

    val order = when (val orderResult = dependencies.b.gateway.getOrderInfoLegacy(params.orderId)) {
        is DeliveryOptionsSuccess -> orderResult.value
        is DeliveryOptionsFailure -> {
            emit(ChannelEventError(orderResult.error))
            return@flow
        }
    }

    val sellerId = order.sellerId
    // The seller id is needed for the profile request at the end, so a missing one ends the flow
    // before any provider request is made.
    if (sellerId == null) {
        emit(ChannelEventError(GenericUrlHolder(null)))
        return@flow
    }

    // The price amount is cut to an Int by toInt. The pickup point id is null when the order has
    // no delivery or no pickup point.
    val providersRequest = GetDeliveryProvidersRequest(
        ad.price.amount.toInt(),
        deliveryPackage,
        ad.category.id,
        order.delivery?.pickupPoint?.id
    )
    val providers = when (val providersResult = dependencies.c.deliveryGateway.getDeliveryOptionsBuyer(providersRequest)) {
        is DeliveryOptionsSuccess -> providersResult.value
        is DeliveryOptionsFailure -> {
            emit(ChannelEventError(providersResult.error))
            return@flow
        }
    }
    val deliveryProviders = providers.map { dependencies.f.map(it) }

    val (invoiceData, pickupData, personalData) = dependencies.d.getUserProfileData()

    // First entry lets the user add a new address, the rest are the saved pickup addresses
    val deliveryOptions = ArrayList<DropdownOption>()
    // Saved addresses always start at index 1 after this entry, which the choice of selectedOption
    // relies on. A null address name becomes an empty label.
    deliveryOptions.add(DropdownOption("-1", "\u00dajat adok hozz\u00e1", icon = R.drawable.baseline_add_24))
    val pickupOptions = if (pickupData != null) {
        pickupData.addresses.map { address ->
            DropdownOption(address.id.toString(), address.name ?: "", icon = R.drawable.outline_place_24)
        }
    } else {
        emptyList()
    }
    deliveryOptions.addAll(pickupOptions)

    val deliveryPrices = DeliveryPrices(null, order.deliveryPrice, order.isFreeDelivery, null, null, null)

    val pickupFields = LinkedHashMap<String, String>()
    val invoiceFields = LinkedHashMap<String, String>()
    val personalFields = LinkedHashMap<String, String>()
    val bankFields = LinkedHashMap<String, String>()
    // Only the first saved address of each kind feeds the form. A section's keys exist only when
    // its data is non-null, and missing values inside it become empty strings.
    val pickupAddress = pickupData?.addresses?.firstOrNull()
    val invoiceAddress = invoiceData?.addresses?.firstOrNull()
    if (pickupData != null) {
        pickupFields["pickup_name"] = pickupData.name
        pickupFields["pickup_address"] = pickupAddress?.address ?: ""
        pickupFields["pickup_city"] = pickupAddress?.city ?: ""
        pickupFields["pickup_postal_code"] = pickupAddress?.postalCode?.toString() ?: ""
        pickupFields["pickup_template_name"] = ""
    }
    if (invoiceData != null) {
        invoiceFields["invoice_name"] = invoiceData.name
        invoiceFields["invoice_address"] = invoiceAddress?.address ?: ""
        invoiceFields["invoice_city"] = invoiceAddress?.city ?: ""
        invoiceFields["invoice_postal_code"] = invoiceAddress?.postalCode?.toString() ?: ""
        invoiceFields["invoice_tax_payer_type"] = "private"
        invoiceFields["invoice_tax_number"] = ""
    }
    personalFields["personal_name"] = personalData.name
    personalFields["personal_email"] = personalData.email
    personalFields["personal_phone_number"] = personalData.phones.firstOrNull() ?: ""

    // Normalizes the bank account number into 8-digit groups separated by dashes
    var bankAccountNumber = ""
    var account = personalData.bankAccount ?: ""
    if (!account.isBlank()) {
        val pattern = Pattern.compile("^\\d{8}-\\d{8}-\\d{8}$")
        // A value that already matches the three dashed 8-digit groups is kept exactly as given.
        if (!pattern.matcher(account).matches()) {
            account = account.filter { it.isDigit() }
            // Up to 8 digits stay ungrouped. From 9 to 16 digits they split after the eighth, so
            // "1234 5678 9" becomes "12345678-9". Above 16 digits only three 8-digit chunks are
            // kept, so 25 digits lose the last one.
            if (account.length > 8) {
                account = if (account.length <= 16) {
                    "${account.take(8)}-${account.drop(8)}"
                } else {
                    account.chunked(8).take(3).joinToString("-")
                }
            }
        }
        bankAccountNumber = account
    }
    bankFields["bank_account_number"] = bankAccountNumber

    val formFieldData = FormFieldData(pickupFields, invoiceFields, personalFields, bankFields)

    val thumbnailUrl = ad.images.firstOrNull()?.url?.let {
        // The text after the last dot is stripped before the thumbnail URL is requested. With no
        // images, thumbnailUrl stays null.
        dependencies.g.getImageUrl(it.substringBeforeLast("."), ImageDimension.THUMB_MIDDLE)
    }

    // The first saved address is preferred. With none saved, the add-new entry at index 0 is
    // chosen.
    val selectedOption = if (deliveryOptions.size > 1) deliveryOptions[1] else deliveryOptions.first()

    val profile = try {
        val profileEvent = dependencies.e
            .getProfile(GetProfileRequest(AddressType.ACCOUNT, sellerId))
            .first { it !is LoadingState }
        when (profileEvent) {
            is ChannelEventSuccess -> profileEvent.data
            is ChannelEventError, is LoadingState -> null
        }
    } catch (e: Exception) {
        null
    }

    // This is true only when pickup data exists but holds no addresses; null pickup data gives
    // false.
    val hasNoPickupAddresses = pickupData != null && pickupData.addresses.isEmpty()
    val phones = personalData?.phones ?: emptyList()
    val taxPayerType = if (personalData != null) personalData.taxPayerType else TaxPayerType.PRIVATE
    // With a profile that has a public name, sellerName takes the profile name and orderSellerName
    // keeps the order's seller name. Otherwise the order's name is used and orderSellerName is
    // null.
    val sellerName = if (profile != null && profile.publicName != null) profile.name else order.sellerName
    val orderSellerName = if (profile != null && profile.publicName != null) order.sellerName else null
    // The label depends only on whether the ad has a company attached.
    val sellerType = if (ad.company != null) "\u00dczleti felhaszn\u00e1l\u00f3" else "Mag\u00e1nszem\u00e9ly"

    emit(
        ChannelEventSuccess(
            PayForReturnInitialData(
                ad,
                deliveryProviders,
                deliveryOptions,
                selectedOption,
                hasNoPickupAddresses,
                formFieldData,
                phones,
                taxPayerType,
                params.adId,
                ad.subject,
                ad.category.name,
                thumbnailUrl,
                deliveryPrices,
                params.orderId,
                sellerName,
                orderSellerName,
                sellerType
            )
        )
    )
}
