package delivery

data class ShippingProvider(
        val id: String,
        val name: String,
        val minPrice: String,
        val selectedMethod: DeliveryMethod?,
        val availableDeliveryMethods: List<DeliveryMethod>,
        val availablePaymentMethods: List<Any>
) {
    /**
     * Fills name and minPrice with fixed display strings and gives no payment methods.
     */
    constructor(
            id: String,
            selectedMethod: DeliveryMethod?,
            availableDeliveryMethods: List<DeliveryMethod>
    ) : this(id, "Foxpost", "1 000 Ft", selectedMethod, availableDeliveryMethods, emptyList())
}
