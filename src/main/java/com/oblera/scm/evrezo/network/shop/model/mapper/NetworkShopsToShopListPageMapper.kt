/*
 * Builds a ShopListPage from a network page, mapping each shop with the injected
 * NetworkShopToShopMapper.
 */
package com.oblera.scm.evrezo.network.shop.model.mapper

import com.oblera.scm.evrezo.network.shop.model.NetworkShopListPage
import app.shop2.ShopListPage

class NetworkShopsToShopListPageMapper(
    private val shopMapper: NetworkShopToShopMapper
) {

    fun map(networkModel: NetworkShopListPage): ShopListPage {
        // Without a pager the page reads as page 1 of 1 with a total of 0; the mapped shops go
        // into a new ArrayList.
        return ShopListPage(
            networkModel.pager?.currentPage ?: 1,
            networkModel.pager?.pageCount ?: 1,
            networkModel.pager?.totalCount ?: 0,
            ArrayList(networkModel.shops.map(shopMapper::map))
        )
    }
}
