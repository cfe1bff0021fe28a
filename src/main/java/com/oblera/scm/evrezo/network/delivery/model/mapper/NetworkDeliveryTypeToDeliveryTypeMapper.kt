/*
 * Converts a network delivery type into a DeliveryType, defaulting a missing id, name and
 * cash-on-delivery flag. Each Price pairs a display label built by formatPrice with the raw
 * amount, and a null amount counts as 0.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import app.links.Price
import app.parcel.DeliveryType
import com.oblera.scm.evrezo.network.delivery.model.NetworkDeliveryType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class NetworkDeliveryTypeToDeliveryTypeMapper {
  fun map(deliveryType: NetworkDeliveryType): DeliveryType =
    DeliveryType(
      id = deliveryType.id ?: "",
      name = deliveryType.name ?: "",
      pointListId = deliveryType.pointListId,
      price = Price(formatPrice(deliveryType.price), deliveryType.price ?: 0),
      codAvailable = deliveryType.codAvailable ?: false,
      codFee = Price(formatPrice(deliveryType.codFee), deliveryType.codFee ?: 0),
      addressType = deliveryType.addressType,
      description = deliveryType.description
    )

  // Formats an amount with space-separated thousands and a forint suffix
  private fun formatPrice(amount: Int?): String {
    val symbols = DecimalFormatSymbols.getInstance()
    // Only the grouping separator is replaced with a space; other symbols keep the default
    // locale's values.
    symbols.groupingSeparator = ' '
    // Amounts are whole numbers, so the fractional part never appears; 1234567 becomes "1 234 567
    // Ft".
    return DecimalFormat("###,###.##", symbols).format(amount?.toDouble() ?: 0.0) + " Ft"
  }
}
