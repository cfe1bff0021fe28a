package app.billing

/**
 *
 * @param value new value
 */
internal data class UpdatePersonalData(
    val key: String,
    val value: String,
) : BillingAddressAction()
