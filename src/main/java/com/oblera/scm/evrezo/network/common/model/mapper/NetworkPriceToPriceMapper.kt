package com.oblera.scm.evrezo.network.common.model.mapper

import app.links.Price
import com.oblera.scm.evrezo.network.common.model.NetworkPrice

class NetworkPriceToPriceMapper {
    /**
     * A missing label is shown as the value in forints ("12000 Ft"). Other fields pass through as
     * received.
     */
    fun map(networkModel: NetworkPrice) =
        Price(
            value = networkModel.value,
            label = networkModel.label ?: "${networkModel.value} Ft",
            oldLabel = networkModel.oldLabel,
            oldValue = networkModel.oldValue,
            discount = networkModel.discount,
        )
}
