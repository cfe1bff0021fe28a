/*
 * Builds the initial data for the order acceptance screen and sends it to a FlowCollector as
 * channel events. load emits LoadingState first. It then fetches the ad, the order's address info
 * and the seller delivery options, in that order. At the first failure or missing required value
 * it emits one ChannelEventError and returns. Otherwise it assembles pickup dropdown options,
 * prices, prefilled form fields and the counterpart's profile, and ends with one
 * ChannelEventSuccess carrying OrderAcceptInitialData. The class keeps only its constructor
 * inputs, so each call to load repeats the whole sequence.
 */
package app.delivery

import ads2.GetAdRequest
import app.chat.ui.ChannelEvent
import app.chat.ui.ChannelEventError
import app.chat.ui.ChannelEventSuccess
import app.chat.ui.LoadingState
import app.ui.components.DropdownOption
import app.delivery2.GetDeliveryProvidersRequest
import app.orders2.TaxPayerType
import form.data.FormFieldData
import com.google.android.gms.internal.ads.yz_2
import com.oblera.iberica.evrezo.R
import delivery.DeliveryPrices
import images.ImageSize
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import order.OrderAcceptInitialData
import orders.LoadOrderAcceptInitialDataRequest
import profile.ProfileType
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import result.GenericError
import vendor.GetProfileRequest
import java.util.regex.Pattern

class AutoSelectionLoader(
    private val dependencies: yz_2,
    private val params: LoadOrderAcceptInitialDataRequest,
) {
    /**
     * Every path through this method emits exactly one terminal event after LoadingState, either a
     * ChannelEventError or a ChannelEventSuccess, and never both.
     */
    suspend fun load(collector: FlowCollector<ChannelEvent>) {
        collector.emit(LoadingState)

        // A failed ad fetch is converted to an error through dependencies.h before being emitted,
        // unlike the later gateway failures, which carry their own error.
        val items = dependencies.a_7.fetchAd(GetAdRequest(params.adId))
            .getOrElse {
                collector.emit(ChannelEventError(dependencies.h.toError(it)))
                return
            }

        // The package size is required to query delivery providers, so an ad without one stops
        // loading with a generic error.
        val packageSize = items.packageSize ?: run {
            collector.emit(
                ChannelEventError(
                    GenericError(null)
                )
            )
            return
        }

        val address = when (val addressData = dependencies.b.gateway.getOrderInfoLegacy(
            params.orderId
        )) {
            is DeliveryOptionsSuccess -> addressData.value

            is DeliveryOptionsFailure -> {
                collector.emit(ChannelEventError(addressData.error))
                return
            }
        }

        // The counterpart whose profile is shown depends on the request's role
        val (userId, isSeller) = when (params.role.ordinal) {
            // Ordinal 1 shows the buyer's profile and ordinal 3 the seller's; any other role
            // ordinal, or a missing id for the chosen side, ends loading with a generic error.
            1 -> {
                val buyerId = address.buyerId ?: run {
                    collector.emit(ChannelEventError(GenericError(null)))
                    return
                }
                buyerId to false
            }

            3 -> {
                val sellerId = address.sellerId ?: run {
                    collector.emit(ChannelEventError(GenericError(null)))
                    return
                }
                sellerId to true
            }

            else -> {
                collector.emit(ChannelEventError(GenericError(null)))
                return
            }
        }

        val deliveryDetails = address.deliveryDetails
        // The provider and pickup point already stored on the order, if any, are sent along with
        // the ad's category, package size and price.
        val request = GetDeliveryProvidersRequest(
            items.category.id.toInt(),
            packageSize,
            items.price.amount,
            deliveryDetails?.provider?.id,
            deliveryDetails?.pickupPointId,
        )
        val providerData = when (val providersResult = dependencies.c.gateway.getDeliveryOptionsSeller(request)) {
            is DeliveryOptionsSuccess -> providersResult.value

            is DeliveryOptionsFailure -> {
                collector.emit(ChannelEventError(providersResult.error))
                return
            }
        }

        val deliveryProviders = providerData.map { dependencies.f.map(it) }

        val (invoiceData, pickupLocations, personalData) = dependencies.d.getSavedData()

        val pickup = ArrayList<DropdownOption>()
        // The entry with id "-1" always sits at index 0, ahead of the saved pickup locations,
        // which keep their stored order.
        pickup.add(DropdownOption("-1", "Újat adok hozzá", R.drawable.baseline_add_24))
        val savedPickupOptions = if (pickupLocations != null) {
            pickupLocations.addresses.map {
                DropdownOption(it.id.toString(), it.name ?: "", R.drawable.outline_place_24)
            }
        } else {
            emptyList()
        }
        pickup.addAll(savedPickupOptions)

        // The first provider in the mapped list becomes the selected option, and its code and
        // details are used below.
        val selectedOption = deliveryProviders.first()
        // A selected provider with code "mpl" gets a limit of 50; every other provider gets 250.
        val maxLength = if (selectedOption.code == "mpl") 50 else 250

        // The order's delivery price fills both the first and the last price slots, and the two
        // middle slots are left null.
        val prices = DeliveryPrices(
            address.deliveryPrice,
            address.servicePrice,
            address.priceIncluded,
            null,
            null,
            address.deliveryPrice
        )

        val pickupFields = mutableMapOf<String, String>()
        val invoiceFields = mutableMapOf<String, String>()
        val personalFields = mutableMapOf<String, String>()
        val bankFields = mutableMapOf<String, String>()

        val pickupAddress = pickupLocations?.addresses?.firstOrNull()
        val invoiceAddress = invoiceData?.addresses?.firstOrNull()

        // Pickup and invoice fields are filled only when saved data exists, using the first saved
        // address; missing address parts become empty strings.
        if (pickupLocations != null) {
            pickupFields["pickup_name"] = pickupLocations.name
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
            // The tax payer type is always prefilled as "private", and the tax number starts
            // empty.
            invoiceFields["invoice_tax_payer_type"] = "private"
            invoiceFields["invoice_tax_number"] = ""
        }

        personalFields["personal_name"] = personalData.name
        personalFields["personal_email"] = personalData.email
        // Only the first saved phone number is prefilled; an empty list gives an empty string.
        personalFields["personal_phone_number"] = personalData.phoneNumbers.firstOrNull() ?: ""

        // Bank account numbers are normalized to 8-digit groups separated by dashes
        var bankAccountNumber = ""
        val rawBankAccount = personalData.bankAccountNumber ?: ""
        if (!rawBankAccount.isBlank()) {
            val pattern = Pattern.compile("^\\d{8}-\\d{8}-\\d{8}$")
            if (pattern.matcher(rawBankAccount).matches()) {
                bankAccountNumber = rawBankAccount
            } else {
                // Digits only: "1234 5678 1234" becomes "123456781234", and eight or fewer digits
                // are kept ungrouped.
                bankAccountNumber = rawBankAccount.filter { it.isDigit() }
                if (bankAccountNumber.length > 8) {
                    // Nine to sixteen digits are split once after the eighth, so "123456781234"
                    // becomes "12345678-1234".
                    bankAccountNumber = if (bankAccountNumber.length <= 16) {
                        bankAccountNumber.take(8) + "-" + bankAccountNumber.drop(8)
                    } else {
                        // More than sixteen digits form at most three groups of eight, so a
                        // 20-digit input gives "12345678-12345678-1234" and digits after the 24th
                        // are dropped.
                        bankAccountNumber.chunked(8).take(3).joinToString("-")
                    }
                }
            }
        }
        bankFields["bank_account_number"] = bankAccountNumber

        val loadAcceptOrderData = FormFieldData(pickupFields, invoiceFields, personalFields, bankFields)

        // Waits for the first non-loading profile event; an error event or any exception gives a
        // null account, so the names below fall back to the address data.
        val account = try {
            val event = dependencies.e.getProfile(GetProfileRequest(ProfileType.ACCOUNT, userId))
                .first { it !is LoadingState }
            when (event) {
                is ChannelEventSuccess -> event.data
                is ChannelEventError, is LoadingState -> null
            }
        } catch (e: Exception) {
            null
        }

        val imageUrl = items.images.firstOrNull()?.path?.let {
            // The image path passes through ag0.n_2.p0 with "." before the thumbnail URL is built;
            // an ad without images gets a null URL.
            dependencies.g.buildImageUrl(ag0.n_2.p0(it, "."), ImageSize.THUMB_MIDDLE)
        }

        // Preselects the first saved pickup location when one exists; otherwise it falls back to
        // the "-1" add entry.
        val defaultOption = if (pickup.size > 1) pickup[1] else pickup.first()
        // Is true only when saved pickup data exists but has no addresses; null saved data gives
        // false.
        val noSavedPickupLocations = pickupLocations != null && pickupLocations.addresses.isEmpty()

        collector.emit(
            ChannelEventSuccess(
                OrderAcceptInitialData(
                    items,
                    deliveryProviders,
                    selectedOption,
                    pickup,
                    defaultOption,
                    noSavedPickupLocations,
                    items.id!!,
                    items.title,
                    items.price.formatted,
                    imageUrl,
                    prices,
                    loadAcceptOrderData,
                    personalData?.phoneNumbers ?: emptyList(),
                    if (personalData != null) personalData.type else TaxPayerType.PRIVATE,
                    params.orderId,
                    maxLength,
                    if (isSeller) "Eladó" else "Vevő",
                    if (account?.company != null) {
                        // For a company account, the company name is the main name and the
                        // counterpart's personal name moves to the next field; otherwise the next
                        // field is null.
                        account.companyName
                    } else if (isSeller) {
                        address.sellerName
                    } else {
                        address.buyerName
                    },
                    if (account?.company != null) {
                        if (isSeller) address.sellerName else address.buyerName
                    } else {
                        null
                    },
                    if (account?.company != null) "Üzleti felhasználó" else "Magánszemély",
                    selectedOption.details
                )
            )
        )
    }
}
