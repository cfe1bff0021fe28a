package order

/**
 * The seller's or returner's answer to an order: the bank account to pay to, the contact, and for
 * delivery orders the delivery and pickup point data.
 */
data class AcceptOrderRequest(
    val bankAccountNumber: String?,
    val contact: ContactData,
    val delivery: DeliveryData? = null,
    val pickupPoint: PickupPointData? = null,
)

data class ContactData(
    val email: String,
    val name: String,
    val phoneNumber: String,
)

data class DeliveryData(
    val address: String?,
    val type: String,
    val city: String?,
    val providerId: String,
    val storeInfo: String?,
    val postalCode: String?,
    val note: String?,
)

data class PickupPointData(
    val address: String,
    val city: String,
    val name: String,
    val postalCode: String,
)
