/*
 * Signs in an account on BackendStub and drives NetworkFavouriteAdsGatewayImpl through marking,
 * listing and unmarking one ad. Requests go through a Retrofit under the stub's v2/ path, with a
 * client that adds the account token to every request. The favourites are kept by the backend, so
 * the second listing sees the removal. runBlocking lets the test call the gateway's suspend
 * functions directly.
 */
package com.oblera.scm.evrezo.network.ad.gateway

import app.ads2.FavouriteAdsRequest
import app.ads3.Ad
import app.forms.ErrorLogger
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdCategoryToAdCategoryMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdStatisticsToAdStatisticsMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkBadgeToBadgeMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactInfoToContactInfoMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactOptionToContactOptionMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkRefusedReasonToRefusedReasonMapper
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageSizeVariationToImageSizeVariationMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** The signed-in account's favourite ads through the G3 gateway, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkFavouriteAdsGatewayImplTest {

    @Test
    fun aMarkedAdIsListedUntilItIsUnmarked() = runBlocking {
        // start returns the running stub, used here both for the sign-in and for the base URL.
        val backend = BackendStub.start()
        // The favourites read and written below belong to the account this token signs in as.
        val token = signIn(backend, "bela@example.com", "secret-2")
        // The interceptor copies each request with an account_token header added, so every gateway
        // call is made as the signed-in account.
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("account_token", token).build()) }.build()
        // The v2/ suffix is the path prefix the ApiV2 routes resolve against; Retrofit requires a
        // base URL that ends in a slash.
        val retrofit = stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/")
        // The ad mapper as NetworkComponent.buildAdMapper wires it.
        val gateway = NetworkFavouriteAdsGatewayImpl(
            retrofit.create(ApiV2::class.java),
            retrofit.create(ApiMessaging::class.java),
            NetworkAdToAdMapper(
                NetworkPriceToPriceMapper(),
                NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper()),
                NetworkBadgeToBadgeMapper(NetworkRegionToRegionMapper()),
                NetworkAdCategoryToAdCategoryMapper(),
                NetworkRefusedReasonToRefusedReasonMapper(),
                NetworkAdStatisticsToAdStatisticsMapper(),
                NetworkContactInfoToContactInfoMapper(NetworkContactOptionToContactOptionMapper()),
                NetworkParameterToParameterMapper(NetworkPropertyToPropertyMapper(ErrorLogger())),
            ),
        )

        gateway.addAdToFavourites(103)
        // Both listings use the same request arguments, so they differ only by the removal in
        // between.
        val page = gateway.getFavouriteAds(FavouriteAdsRequest(1, 25))
        // The ads are cast to a list of Ad and reduced to their listIds; exactly [103] means this
        // account must hold no other favourite in the shared stub.
        assertEquals(listOf(103L), (page.ads as List<*>).map { (it as Ad).listId })
        // The result number counts the account's marked ads, 1 here.
        assertEquals(1, page.searchResultNumber)

        gateway.removeAdFromFavourites(103)
        // After the removal, the same request must return an empty list.
        assertEquals(0, (gateway.getFavouriteAds(FavouriteAdsRequest(1, 25)).ads as List<*>).size)
    }
}
