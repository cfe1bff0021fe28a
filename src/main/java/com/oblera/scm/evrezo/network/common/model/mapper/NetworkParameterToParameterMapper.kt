/*
 * Converts a network parameter into the listing model, mapping its values through the property
 * mapper and copying key, label and order.
 */
package com.oblera.scm.evrezo.network.common.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import listing.model.Parameter

class NetworkParameterToParameterMapper(
    private val propertyMapper: NetworkPropertyToPropertyMapper,
) {
    /**
     * Values whose property mapping returns null are dropped, and null values give an empty list.
     * listId only reaches the property mapper's error log.
     */
    fun map(networkModel: NetworkParameter, listId: Long? = null) = Parameter(
        key = networkModel.key,
        label = networkModel.label,
        values = networkModel.values?.mapNotNull { property ->
            propertyMapper.map(
                networkModel = property,
                listId = listId,
            )
        }.orEmpty(),
        order = networkModel.order,
    )
}
