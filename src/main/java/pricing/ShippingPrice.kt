package pricing

import app.links.Price
import delivery.DeliveryPrices
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The order's prices with [shippingPrice] as their delivery price and the total summed again: the
 * item's price (the offered one where the order has it, else the ad's), the buyer protection fee and
 * the shipping. A missing price counts as 0.
 */
fun applyShippingPrice(prices: DeliveryPrices, shippingPrice: Price?): DeliveryPrices {
    val itemPrice = prices.offerPrice ?: prices.adPrice
    // Inferred from its callers: the total's parts.
    val total = (itemPrice?.value ?: 0) + (prices.buyerProtectionPrice?.value ?: 0) + (shippingPrice?.value ?: 0)
    // Thousands grouped with spaces and a forint suffix, as the delivery prices are shown: "12 500 Ft".
    val symbols = DecimalFormatSymbols.getInstance().apply { groupingSeparator = ' ' }
    val label = DecimalFormat("###,###", symbols).format(total) + " Ft"
    return prices.copy(deliveryPrice = shippingPrice, totalPrice = Price(label, total))
}
