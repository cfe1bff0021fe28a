/*
 * Fetches shops from apiShop and maps them to domain types, and sends status renewals to apiV3. A
 * renewal wraps its six arguments in one request body and, if the response is not successful,
 * throws the error networkUtil maps from it.
 */
package com.oblera.scm.evrezo.network.shop.gateway

import app.error.ErrorMapper
import app.shop.ShopRepository
import app.shop2.ShopListPage
import app.shops2.GetShopsRequest
import com.oblera.scm.evrezo.network.api.ApiShop
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.shop.model.NetworkRenewShopStatus
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopToShopMapper
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopsToShopListPageMapper
import java.util.Locale

/**
 * Fixed page size sent as limit on every getShops call, so callers choose only the page number.
 */
private const val NUMBER_OF_SHOPS_PER_PAGE = 10

class NetworkShopsGatewayImpl(
    private val apiShop: ApiShop,
    private val apiV3: ApiV3,
    private val mapper: NetworkShopsToShopListPageMapper,
    private val shopsMapper: NetworkShopToShopMapper,
    private val networkUtil: ErrorMapper
) : ShopRepository {

    override suspend fun getHighlights(
        type: String,
        highlightsCount: Int
    ) = apiShop.getHighlights(
        type = type,
        limit = highlightsCount
    )
        .shops
        .map(shopsMapper::map)

    override suspend fun getShops(request: GetShopsRequest): ShopListPage {
        // Lowercases the type's name with Locale.ROOT, so the query value stays the same whatever
        // the device language is.
        return apiShop.getShops(
            type = request.type.name.lowercase(Locale.ROOT),
            limit = NUMBER_OF_SHOPS_PER_PAGE,
            page = request.page,
            keyword = request.keyword
        ).let {
            mapper.map(it)
        }
    }

    override suspend fun renewShopStatus(
        lastName: String,
        firstName: String,
        mobile: String,
        email: String,
        company: String,
        description: String
    ) {
        NetworkRenewShopStatus(
            lastName = lastName,
            firstName = firstName,
            mobile = mobile,
            email = email,
            company = company,
            description = description
        ).let {
            // run makes the response the receiver, so isSuccessful and this refer to it; a
            // successful call returns without reading the body.
            apiV3.renewShopStatus(it).run {
                if (!isSuccessful) {
                    throw networkUtil.mapError(this)
                }
            }
        }
    }
}
