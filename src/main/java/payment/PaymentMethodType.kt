package payment

/**
 * How a delivery order is paid; [id] is the payment method id the order API takes.
 */
enum class PaymentMethodType(val id: String) {
    ONLINE("online"),
    CASH_ON_DELIVERY("cod"),
}
