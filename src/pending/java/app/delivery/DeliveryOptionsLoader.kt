/*
 * Builds the initial data for an order screen from one LoadOrderInitialDataRequest and sends it to
 * a FlowCollector. LoadingState is emitted first. Each normally returning path then emits either
 * one ChannelEventError and stops, or one final ChannelEventSuccess carrying OrderInitialData. The
 * steps run in a fixed order because later ones depend on earlier results: the listId leads to the
 * ad and the delivery info, and the ad's package size, category and price feed the provider
 * request. The provider list then drives the dropdown, prices, auto-selection and vendor profile
 * lookups.
 */
package app.delivery

import app.chat.events.ChannelEvent
import app.chat.events.ChannelEventError
import app.chat.events.ChannelEventSuccess
import app.chat.events.LoadingState
import app.delivery2.GetDeliveryProvidersRequest
import app.dispatch2.AppDependencies
import app.graphics.GraphicsUtils
import image.ImageDimension
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.GenericUrlHolder
import app.links.Price
import app.links.SimpleUrlHolder
import orders.LoadOrderInitialDataRequest
import app.orders2.DeliveryType3
import app.orders3.DelayArg
import app.parcel2.AdViewProfile
import app.parcel2.ProfileKind
import app.ui.components.DropdownOption
import ads2.GetAdRequest
import delivery.DeliveryPrices
import order.OrderInitialData
import vendor.GetProfileRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl

/**
 * Keeps only the constructor values and no mutable state, so every load call repeats all fetches
 * from scratch.
 */
class DeliveryOptionsLoader(private val request: LoadOrderInitialDataRequest, private val dependencies: AppDependencies) {

    /**
     * Every check below emits exactly one error and returns, so the collector never receives a
     * success after an error on the same call.
     */
    suspend fun load(collector: FlowCollector<ChannelEvent>) {
        collector.emit(LoadingState)

        // The ad listId is required
        val listId = request.adListId
        // Without a listId, no network call is made and a generic error holder with a null
        // argument is emitted.
        if (listId == null) {
            collector.emit(ChannelEventError(GenericUrlHolder(null)))
            return
        }

        // Fetch the ad
        val adResult = dependencies.fetchAndStoreAd.process(GetAdRequest(listId))
        // getOrElse is inline, so the return inside the lambda leaves load itself and skips all
        // later steps.
        val ad = adResult.getOrElse { error: Throwable ->
            collector.emit(ChannelEventError(dependencies.errorMapper.toError(error)))
            return
        }

        // Fetch delivery options
        val deliveryResult = dependencies.safeSuspendCall.process(DelayArg(listId, false))
        // Fetch errors pass through errorMapper, unlike the provider failure further down, which
        // is emitted as received.
        val deliveryInfo = deliveryResult.getOrElse { error: Throwable ->
            collector.emit(ChannelEventError(dependencies.errorMapper.toError(error)))
            return
        }
        // A successful response whose deliveryOptions is null still ends the load with a generic
        // error.
        val deliveryOptions = deliveryInfo.deliveryOptions ?: run {
            collector.emit(ChannelEventError(GenericUrlHolder(null)))
            return
        }

        // Only DIRECT delivery is handled
        val deliveryType: DeliveryType3? = deliveryOptions.type
        // TITAN gets a SimpleUrlHolder error, while every other non-DIRECT type, including a null
        // type, gets the generic holder.
        when (deliveryType) {
            DeliveryType3.DIRECT -> {
                // Supported; continue below
            }
            DeliveryType3.TITAN -> {
                collector.emit(ChannelEventError(SimpleUrlHolder(null)))
                return
            }
            else -> {
                collector.emit(ChannelEventError(GenericUrlHolder(null)))
                return
            }
        }

        // Package size is required to request delivery options
        val packageSize = ad.packageSize
        // The package size is checked only after the delivery type, so an unsupported type is
        // reported first even when the size is also missing.
        if (packageSize == null) {
            collector.emit(ChannelEventError(GenericUrlHolder(null)))
            return
        }

        // Build thumbnail URL from ad images
        val firstImageId = ad.images.firstOrNull()?.imageId
        // Only the first image is used, and substringBefore drops everything from the first dot,
        // so "abc.jpg" becomes "abc" and an id without a dot is kept whole; no images simply
        // leaves thumbnailUrl null.
        val thumbnailUrl = firstImageId?.substringBefore(".")?.let { imgUrl ->
            dependencies.imageUrlProvider.imageUrl(imgUrl, ImageDimension.THUMB_MIDDLE)
        }

        val categoryId = ad.category.id.toInt()
        val price = ad.price.value
        // The provider request always uses the ad's own price, never the approved offer price
        // computed later.
        val deliveryRequest = GetDeliveryProvidersRequest(categoryId, packageSize, price)

        // Fetch the available delivery providers
        val gateway = dependencies.deliveryGatewayHolder.gateway as NetworkDeliveryGatewayImpl
        val sellerResult = gateway.getDeliveryOptionsBuyer(deliveryRequest)

        // The when covers both result types, so a DeliveryOptionsFailure stops the load with its
        // own error object.
        val sellerOptions = when (sellerResult) {
            is DeliveryOptionsFailure -> {
                collector.emit(ChannelEventError(sellerResult.error))
                return
            }
            is DeliveryOptionsSuccess -> sellerResult.data
        }

        // Map to presentable options
        var presentableOptions = sellerOptions.map { option ->
            dependencies.mapper.map(option)
        }.toMutableList()

        // Seller, pickup locations and personal data
        val (seller, pickupLocations, personalData) = dependencies.multiTypeHolder.getSellerInfo()

        // Build dropdown options and the default selection
        val (dropdownOptions, defaultDropdownValue) = run {
            var options = mutableListOf<DropdownOption>()

            // The fixed "-1" entry is always first, so the list is never empty.
            options.add(DropdownOption("-1", "Újat adok hozzá", R.drawable.baseline_add_24))
            // A null pickupLocations or null locations adds no entries, and a missing location
            // name shows as an empty string.
            val pickupLocationsList = pickupLocations?.locations?.map { pickupLocation ->
                DropdownOption(
                    value = pickupLocation.id.toString(),
                    text = pickupLocation.name ?: "",
                    drawable = R.drawable.outline_place_24
                )
            } ?: emptyList()
            options.addAll(pickupLocationsList)
            // With at least one pickup location, the default is the first location, because index
            // 1 follows the fixed entry; with none it is the "-1" entry. For example, values
            // ["-1", "7", "9"] give "7".
            Pair(options, options.getDefaultSelectedValue())
        }
        val initialOption = defaultDropdownValue

        // Prices, replaced by the approved offer price when there is one
        val approvedOfferPrice = request.approvedOfferPriceValue
        val approvedOfferPriceText = request.approvedOfferPriceText
        // An approved offer replaces the price: a missing text becomes "" and the value is
        // truncated by toInt. DeliveryPrices keeps both the ad price and the effective price, plus
        // a flag for the offer.
        val effectivePrice = if (approvedOfferPrice != null) {
            Price(approvedOfferPriceText ?: "", approvedOfferPrice.toInt())
        } else {
            ad.price
        }
        val deliverySelectionVM = DeliveryPrices(ad.price, effectivePrice, approvedOfferPrice != null, deliveryOptions.deliveryPrice, null, null)

        // Auto-select when there is a single provider
        val firstOption = presentableOptions.singleOrNull()
        val defaultDeliveryMethod = (firstOption?.selectedMethod)
        val autoSelectionResult = if (defaultDeliveryMethod != null) {
            val inferredAddressType = defaultDeliveryMethod.addressType
            // Only the address type "door" counts as home delivery and switches the layout; any
            // other type, including null, takes the else placeholder.
            val isHomeDelivery = inferredAddressType == "door"
            val txt = when (inferredAddressType) {
                    "post_office" -> "Válassz postát"
                    "pickup_point" -> "Válassz PostaPontot"
                    else -> "Válassz csomagautomatát"

                }
            val maxvalue = if (isHomeDelivery) {
                // The line limit drops to 50 only for home delivery from the option with id "mpl";
                // every other case uses 250.
                if (firstOption?.id == "mpl") 50 else 250
            } else {
                250
            }
            AutoSelectionResult(
                selectedOption = firstOption,
                deliveryPrices = GraphicsUtils.formatTotalPrice(deliverySelectionVM, defaultDeliveryMethod.price),
                differentLayout = isHomeDelivery,
                dropdownPlaceholder = txt,
                maxLineLength = maxvalue,
            )
        } else {
            // Reached when there is no single provider or when its selectedMethod is null.
            AutoSelectionResult(
                selectedOption = firstOption,
                deliveryPrices = deliverySelectionVM,
                differentLayout = false,
                dropdownPlaceholder = "Válassz csomagautomatát",
                maxLineLength = 250,
            )
        }

        val effectiveSelectedOption = autoSelectionResult.selectedOption

        // Refresh the selected method of the auto-selected provider from its available methods
        if (effectiveSelectedOption != null) {
            // For the auto-selected provider, its selectedMethod is swapped for the entry in
            // availableDeliveryMethods with the same rawId, falling back to the current method.
            // Every other provider is kept unchanged.
            presentableOptions = presentableOptions.map { option ->
                if (option.id == effectiveSelectedOption.id) {
                    val methods = option.selectedMethod
                    val matchedMethod = if (methods != null && option.availableDeliveryMethods.isNotEmpty()) {
                        option.availableDeliveryMethods.find { it.rawId == methods.rawId } ?: methods
                    } else methods
                    option.withSelectedMethod(matchedMethod)
                } else {
                    option
                }
            }.toMutableList()
        }

        // Find the option in presentableOptions after merge to ensure correct selectedMethod
        val finalSelectedOption = if (effectiveSelectedOption != null) {
            // The lookup is repeated because the map above produced new option objects, and the
            // stored selection must be the refreshed one.
            presentableOptions.find { it.id == effectiveSelectedOption.id }
        } else null

        // For home delivery, pre-select the dropdown option of the account's first address
        val selectedOption = if (autoSelectionResult.differentLayout && finalSelectedOption != null) {
            val accountAccountData = dependencies.accountProvider.fetchAccount()
            val accountAddresses = accountAccountData.addresses
            if (accountAddresses.isNotEmpty()) {
                dropdownOptions.find { it.value.toInt() == accountAddresses.first().id } ?: initialOption
            } else {
                initialOption
            }
        } else {
            initialOption
        }

        // Vendor profile; any failure leaves it empty
        val adProfile = request.vendorAccountListId?.let { vendorListId ->
            try {
                val profileRequest = GetProfileRequest(ProfileKind.ACCOUNT, vendorListId)
                val profileEvent = dependencies.objectHolder.observe(profileRequest)
                    .first { it !is LoadingState }
                when (profileEvent) {
                    is ChannelEventSuccess -> profileEvent.data as AdViewProfile
                    is ChannelEventError, is LoadingState -> null
                }
            } catch (e: Exception) {
                null
            }
        }
        val adProfileName = adProfile?.userName
        val adProfileCompanyName = adProfile?.companyName
        // A non-null companyName selects the business label; a missing profile or one without a
        // company name gets the private label.
        val adProfileVendorType: String = if (adProfile == null) {
            "Magánszemély"
        } else if (adProfile.companyName != null) {
            "Üzleti felhasználó"
        } else {
            "Magánszemély"
        }

        // selectedOption is the refreshed provider, while dropdownSelectedOption is the pickup or
        // address entry chosen above.
        val initialData = OrderInitialData(
            ad = ad,
            deliveryOptions = deliveryInfo,
            presentableOptions = presentableOptions,
            selectedOption = finalSelectedOption,
            seller = seller,
            pickupLocations = pickupLocations,
            personalData = personalData,
            adProfile = adProfile,
            dropDownOptions = dropdownOptions,
            dropdownSelectedOption = selectedOption,
            deliverySelectionVM = autoSelectionResult.deliveryPrices,
            autoSelection = autoSelectionResult.differentLayout,
            dropdownPlaceholder = autoSelectionResult.dropdownPlaceholder,
            dropdownMaxLineLength = autoSelectionResult.maxLineLength,
            thumbUrl = thumbnailUrl,
            adProfileName = adProfileName,
            adProfileCompanyName = adProfileCompanyName,
            adProfileVendorType = adProfileVendorType,
        )
        collector.emit(ChannelEventSuccess(initialData))
    }

    /** Second option if present, else the first. */
    private fun List<DropdownOption>.getDefaultSelectedValue(): DropdownOption =
        if (size > 1) this[1] else first()
}
