package app.billing

/**
 *
 * @param value new value
 */
internal data class UpdateInvoiceData(
    val key: String,
    val value: String,
) : BillingAddressAction()
