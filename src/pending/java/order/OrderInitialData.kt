/*
 * Assembles the data for starting an order: the ad and its delivery info, the providers, optional
 * invoice, pickup, personal and profile data, address templates, prices and vendor details.
 */
package order

import app.ads3.Ad
import app.ui.components.DropdownOption
import app.parcel2.AdViewProfile
import delivery.DeliveryPrices
import delivery.ShippingProvider
import form.data.PersonalData
import form.data.PickupLocations
import form.data.Seller
import orderinfo.DeliveryResponse

/**
 * The selected provider may be null, while a selected address template is always present;
 * showPickupData and lockerSelectorHint set what the pickup part shows.
 */
data class OrderInitialData(
    val ad: Ad,
    val orderAdInfo: DeliveryResponse,
    val providers: List<ShippingProvider>,
    val selectedProvider: ShippingProvider?,
    val invoiceData: Seller?,
    val pickupData: PickupLocations?,
    val personalData: PersonalData?,
    val profile: AdViewProfile?,
    val addressTemplates: List<DropdownOption>,
    val selectedAddressTemplate: DropdownOption,
    val prices: DeliveryPrices,
    val showPickupData: Boolean,
    val lockerSelectorHint: String,
    val commentMaxLength: Int,
    val adImageUrl: String?,
    val vendorName: String?,
    val vendorCompanyName: String?,
    val vendorType: String?,
)
