/*
 * Collects the data for the pay-for-return step: the ad and its display fields, providers, address
 * templates, prices, form data and vendor details.
 */
package order

import app.ads3.Ad
import app.ui.components.DropdownOption
import app.orders2.UserType
import delivery.DeliveryPrices
import delivery.ShippingProvider
import form.data.FormFieldData

/**
 * There is no selected provider here, vendorLabel falls back to a fixed default when omitted, and
 * vendorType must be non-null.
 */
data class PayForReturnInitialData(
    val ad: Ad,
    val providers: List<ShippingProvider>,
    val addressTemplates: List<DropdownOption>,
    val selectedAddressTemplate: DropdownOption,
    val showNewAddressTemplate: Boolean,
    val formFieldData: FormFieldData,
    val phoneNumbers: List<String>,
    val userType: UserType,
    val adListId: Long,
    val adName: String,
    val adPrice: String,
    val adImage: String?,
    val prices: DeliveryPrices,
    val orderId: Long,
    val vendorLabel: String = "Vev\u0151",
    val vendorName: String?,
    val vendorCompanyName: String?,
    val vendorType: String,
)
