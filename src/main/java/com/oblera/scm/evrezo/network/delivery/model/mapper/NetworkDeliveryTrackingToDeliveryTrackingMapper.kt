/*
 * Turns a network delivery tracking record into a DeliveryTracking, putting defaults in place of
 * missing values.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.network.delivery.model.NetworkDeliveryTracking
import delivery2.BoxProvider
import delivery2.DeliveryTracking
import delivery2.DeliveryTrackingStatus

class NetworkDeliveryTrackingToDeliveryTrackingMapper {
  /**
   * Prices arrive as strings, so a null or non-integer value such as "12.5" becomes 0 because
   * toLongOrNull returns null. The status is the first enum constant whose code equals the network
   * status, falling back to UNKNOWN. A missing category becomes 0 and a missing date an empty
   * string.
   */
  fun map(networkModel: NetworkDeliveryTracking): DeliveryTracking =
    DeliveryTracking(
      requestId = networkModel.requestId,
      subject = networkModel.subject,
      categoryId = networkModel.categoryId ?: 0,
      listId = networkModel.listId,
      price = networkModel.price?.toLongOrNull() ?: 0,
      deliveryPrice = networkModel.deliveryPrice?.toLongOrNull() ?: 0,
      status =
          DeliveryTrackingStatus.values().firstOrNull { it.code == networkModel.status }
              ?: DeliveryTrackingStatus.UNKNOWN,
      requestedDate = networkModel.requestedDate ?: "",
      imgUrl = networkModel.imgUrl,
      trackingId = networkModel.trackingId,
      deliveryProvider = BoxProvider
          .fromValue(networkModel.deliveryProvider)
    )
}
