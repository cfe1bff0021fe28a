/*
 * One page of shops as Gson reads it, holding the shops list plus optional paging data in pager.
 */
package com.oblera.scm.evrezo.network.shop.model

import com.google.gson.annotations.SerializedName as JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkPage

data class NetworkShopListPage(
    @JsonAlias("pager") val pager: NetworkPage? = null,
    @JsonAlias("shops") val shops: List<NetworkShop>
)
