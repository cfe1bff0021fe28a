package payment

/**
 * A payment method offered at checkout: its kind, the text shown and the fee it adds in forints,
 * or null when it adds none.
 */
data class PaymentMethod(
    val option: PaymentMethodType,
    val label: String,
    val fee: Int?,
)
