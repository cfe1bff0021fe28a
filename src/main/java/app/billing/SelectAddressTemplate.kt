package app.billing

/**
 * Select an address template.
 *
 * @param addressId id of the address
 */
internal data class SelectAddressTemplate(
    val addressId: Int,
) : BillingAddressAction()
