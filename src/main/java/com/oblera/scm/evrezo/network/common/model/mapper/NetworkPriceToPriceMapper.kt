package com.oblera.scm.evrezo.network.common.model.mapper

import app.links.Price
import com.oblera.scm.evrezo.network.common.model.NetworkPrice

class NetworkPriceToPriceMapper {
    /**
     * A missing label is shown as "0 Ft". Other fields pass through as received.
     */
    fun map(networkModel: NetworkPrice) =
        Price(
            value = networkModel.value,
            label = networkModel.label ?: "0 Ft",
            oldLabel = networkModel.oldLabel,
            oldValue = networkModel.oldValue,
            discount = networkModel.discount,
        )
}
