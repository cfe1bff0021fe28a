/*
 * Turns a domain DeliveryProvider into a presentable ShippingProvider. Each delivery type becomes
 * a DeliveryMethod through the nested type mapper. The cheapest locker's formatted price becomes
 * the headline price. Payment options always start with online payment, and cash on delivery is
 * added when some type allows it.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import app.parcel.DeliveryProvider
import app.parcel.DeliveryType
import app.parcel.ParcelLockerCatalog.findCheapestLocker
import delivery.DeliveryMethod
import delivery.ShippingProvider
import payment.PaymentMethod
import payment.PaymentMethodType

class PresentableDeliveryProviderMapper(
  private val presentableDeliveryTypeMapper: PresentableDeliveryTypeMapper
) {
  fun map(provider: DeliveryProvider): ShippingProvider {
    // A method is preselected below only when exactly one is produced; otherwise null is passed.
    val deliveryMethods = provider.deliveryTypes.map { presentableDeliveryTypeMapper.map(it) }
    return ShippingProvider(
        provider.id.code,
        provider.name,
        if (provider.deliveryTypes.size == 1) {
          // With exactly one delivery type the cheapest price is shown as it is. With several
          // types, or none, the "-tól" suffix marks it as a starting price.
          findCheapestLocker(provider).formatted
        } else {
          "${findCheapestLocker(provider).formatted}-tól"
        },
        if (deliveryMethods.size == 1) deliveryMethods.first() else null,
        deliveryMethods,
        arrayListOf(
            PaymentMethod(PaymentMethodType.ONLINE, "Online fizetés", null)
        ).apply {
          // Only the first type with codAvailable set supplies the cash-on-delivery fee, so the
          // option is added at most once even when several types allow it. Nothing is added if
          // that fee is null.
          provider.deliveryTypes
              .find { it.codAvailable }
              ?.codFee
              ?.let {
                add(PaymentMethod(PaymentMethodType.CASH_ON_DELIVERY, "Fizetés utánvéttel", it.amount))
              }
        }
    )
  }

  class PresentableDeliveryTypeMapper {
    fun map(type: DeliveryType): DeliveryMethod {
      // The fee is passed as the plain string of its amount, so 500 becomes "500" rather than the
      // formatted label.
      return DeliveryMethod(
          rawId = type.id,
          name = type.name,
          price = type.price,
          pointListId = type.pointListId,
          codFee = type.codFee?.amount?.toString(),
          addressType = type.addressType,
          description = type.description
      )
    }
  }
}
