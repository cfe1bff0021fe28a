/*
 * Converts a network delivery provider into a DeliveryProvider, resolving the id through
 * AdState.fromValue, blanking a missing name and mapping each delivery type through the injected
 * type mapper; a missing type list becomes an empty mutable list.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import app.orders2.AdState
import app.parcel.DeliveryProvider
import com.oblera.scm.evrezo.network.delivery.model.NetworkProvider

class NetworkDeliveryProviderToDeliveryProviderMapper(
  private val networkDeliveryTypeMapper: NetworkDeliveryTypeToDeliveryTypeMapper
) {
  fun map(provider: NetworkProvider): DeliveryProvider =
    DeliveryProvider(
      id = AdState.fromValue(provider.id),
      name = provider.name ?: "",
      deliveryTypes = provider.deliveryTypes?.map { networkDeliveryTypeMapper.map(it) }
          ?.toMutableList() ?: mutableListOf(),
    )
}
