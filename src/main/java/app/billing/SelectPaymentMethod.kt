package app.billing

import payment.PaymentMethod

/**
 * Select payment method.
 *
 * @param method clicked payment method
 */
internal data class SelectPaymentMethod(
    val method: PaymentMethod
) : BillingAddressAction()
