package app.billing

import delivery.DeliveryMethod

/**
 * When user changes delivery method.
 *
 * @param method clicked delivery method
 */
internal data class SelectDeliveryMethod(
    val method: DeliveryMethod?
) : BillingAddressAction()
