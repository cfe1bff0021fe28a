/*
 * Converts a network property into a value-label pair.
 */
package com.oblera.scm.evrezo.network.brandmodel.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import valuelabel.ValueLabelPair

class NetworkBrandModelToBrandModelMapper {

    fun map(networkBrandModel: NetworkProperty): ValueLabelPair? {
        // No value means no pair; a missing label becomes empty.
        val brandModelValue = networkBrandModel.value ?: return null
        return ValueLabelPair(brandModelValue,networkBrandModel.label ?:"");
    }
}
