package app.billing

/**
 *
 * @param value new value
 */internal data class UpdatePickupData(
    val key: String,
    val value: String,
) : BillingAddressAction()
