/*
 * Converts a network shop into a Shop, defaulting a null image to an empty string and a null paid
 * flag to false.
 */
package com.oblera.scm.evrezo.network.shop.model.mapper

import com.oblera.scm.evrezo.network.shop.model.NetworkShop
import app.shop2.Shop

class NetworkShopToShopMapper {

    fun map(networkModel: NetworkShop): Shop {

        // The network slug becomes shopListId.
        return Shop(
            adCount = networkModel.adCount,
            image = networkModel.image.orEmpty(),
            name = networkModel.name,
            paidPosition = networkModel.paidPosition ?: false,
            shopListId = networkModel.slug
        )
    }
}
