/*
 * Builds NetworkShopsGatewayImpl on a hand-written ApiShop, a do-nothing ApiV3 proxy and the real
 * mappers, then runs one search through it. The fake API records each call's arguments and answers
 * with a one-shop page without pager data, so the test checks both what reaches the API and how
 * the mappers fill the ShopListPage.
 */
package com.oblera.scm.evrezo.network.shop

import app.shop2.Shop
import app.shops2.GetShopsRequest
import app.shops2.ShopType
import com.oblera.scm.evrezo.network.api.ApiShop
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl
import com.oblera.scm.evrezo.network.shop.model.NetworkShop
import com.oblera.scm.evrezo.network.shop.model.NetworkShopListPage
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopToShopMapper
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopsToShopListPageMapper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shop list's search reaches ApiShop as its query and the answer becomes a ShopListPage. */
class NetworkShopsGatewayImplTest {

    @Test
    fun searchSendsKeywordAndMapsPageWithoutPager() = runBlocking {
        val queries = mutableListOf<String>()
        val api = object : ApiShop {
            override suspend fun getShops(type: String, limit: Int, page: Int, keyword: String?): NetworkShopListPage {
                // The arguments are joined into one string, so the assertion below checks type,
                // limit, page and keyword together and in order.
                queries += "$type $limit $page $keyword"
                return NetworkShopListPage(shops = listOf(NetworkShop(4, null, "Bolt", null, "bolt-42")))
            }

            // error() throws, so any call to getHighlights during the search fails the test.
            override suspend fun getHighlights(type: String, limit: Int) = error("not called")
        }
        // Each ApiV3 method on this proxy returns null; the search is expected not to depend on
        // ApiV3 at all.
        val apiV3 = Proxy.newProxyInstance(ApiV3::class.java.classLoader, arrayOf(ApiV3::class.java)) { _, _, _ -> null } as ApiV3
        val shopMapper = NetworkShopToShopMapper()
        val gateway = NetworkShopsGatewayImpl(api, apiV3, NetworkShopsToShopListPageMapper(shopMapper), shopMapper, app.error.ErrorMapper())

        val page = gateway.getShops(GetShopsRequest(ShopType.JOB, 2, "bicikli"))

        // ShopType.JOB arrives as "job", page 2 and the keyword unchanged; the 10 is not one of
        // the request's three arguments.
        assertEquals(listOf("job 10 2 bicikli"), queries)
        // The page has no pager fields, so the mapper yields current page 1, page count 1 and shop
        // count 0, even though one shop is listed.
        assertEquals(listOf(1, 1, 0), listOf(page.currentPage, page.pageCount, page.shopCount))
        // The shop mapper turns the null second field into an empty string and the null fourth
        // field into false.
        assertEquals(listOf(Shop(4, "", "Bolt", false, "bolt-42")), page.shops)
    }
}
