/*
 * Immutable shipping provider holding its selected delivery method, the delivery methods it offers
 * and its payment methods.
 */
package delivery

data class ShippingProvider(
        @JvmField val id: String,
        @JvmField val name: String,
        val minPrice: String,
        @JvmField val selectedMethod: DeliveryMethod?,
        val availableDeliveryMethods: List<DeliveryMethod>,
        val availablePaymentMethods: List<Any>
) {
    /**
     * Builds a provider from only an id and its methods, filling in a fixed name, a fixed
     * minimum-price string and an empty payment list.
     */
    constructor(
            id: String,
            selectedMethod: DeliveryMethod?,
            availableDeliveryMethods: List<DeliveryMethod>
    ) : this(id, "Foxpost", "1 000 Ft", selectedMethod, availableDeliveryMethods, emptyList())
}
