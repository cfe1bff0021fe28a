/*
 * Gathers the data needed to open the order-acceptance step in one immutable value: the ad and its
 * display fields, the provider list with one chosen provider, address templates, delivery prices,
 * form data, phone numbers and vendor details.
 */
package order

import app.ads3.Ad
import app.ui.components.DropdownOption
import app.orders2.UserType
import delivery.DeliveryMethod
import delivery.DeliveryPrices
import delivery.ShippingProvider
import form.data.FormFieldData

/**
 * The selected provider and address template are required, while the delivery method and most
 * vendor fields may be null.
 */
data class OrderAcceptInitialData(
    val ad: Ad,
    val providers: List<ShippingProvider>,
    val selectedProvider: ShippingProvider,
    val addressTemplates: List<DropdownOption>,
    val selectedAddressTemplate: DropdownOption,
    val showNewAddressTemplate: Boolean,
    val adListId: Long,
    val adName: String,
    val adPrice: String,
    val adImage: String?,
    val prices: DeliveryPrices,
    val formFieldData: FormFieldData,
    val phoneNumbers: List<String>,
    val userType: UserType,
    val orderId: Long,
    val commentMaxLength: Int,
    val vendorLabel: String,
    val vendorName: String?,
    val vendorCompanyName: String?,
    val vendorType: String?,
    val selectedMethod: DeliveryMethod?,
)
