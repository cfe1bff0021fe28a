/*
 * Adds multi-bump features for ads 101 and 102 to the basket manager, turns them into request
 * items, and pushes them through BasketAgent to BackendStub with every request carrying an
 * account_token header. It then rebuilds the basket from the server's answer. Ad 102 is removed
 * locally only after the push, so its return on reload shows that reloadFromNetworkResponse
 * replaces the local contents with the server's copy.
 */
package com.oblera.scm.evrezo.backend.container

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent
import com.oblera.scm.evrezo.features.basket.agent.SuccessfulGetBasketState
import com.oblera.scm.evrezo.features.basket.data.BasketDataSource
import com.oblera.scm.evrezo.model.internal.Feature
import com.oblera.scm.evrezo.model.internal.FeatureType
import com.oblera.scm.evrezo.model.submodels.MultiBump
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** The older screens' basket, as M hands it to the promotion and pay screens, sent to the backend stand-in and read back. */
@RunWith(RobolectricTestRunner::class)
class BasketContainerTest {

    @Test
    fun basketGoesToTheBackendAndComesBackWithItsPrices() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val basket = M.getBasketManager()
        basket.addFeature("101", Feature(FeatureType.MULTI_BUMP, 1490, MultiBump(1, 2, 7)))
        // One feature of each kind per ad: a second weekly bump for the same ad is not added.
        basket.addFeature("101", Feature(FeatureType.MULTI_BUMP, 1490, MultiBump(1, 4, 9)))
        basket.addFeature("102", Feature(FeatureType.MULTI_BUMP, 1490, MultiBump(0, 0, 0)))
        assertEquals(2, basket.itemCount())
        // The first bump added for an ad is the one kept. The lookup key carries a null price, so
        // the match does not need the stored price.
        assertEquals(MultiBump(1, 2, 7), basket.getMultiBump("101", Feature(FeatureType.MULTI_BUMP, null)))

        // Sorting by listId fixes the order as 101 then 102, whatever order the basket yields. So
        // (1, 2, 7) is checked as weekly, day 2, hour 8, and (0, 0, 0) as daily, hour 1.
        val items = basket.insertItems(app)!!.sortedBy { it.listId }
        // The hour goes out one-based; a weekly bump also names its day.
        assertEquals(listOf("weekly" to 8, "daily" to 1), items.map { it.featureParam.multiBumpType to it.featureParam.multiBumpTime })
        assertEquals(2, items[0].featureParam.multiBumpDay)

        val backend = BackendStub.start()
        val token = signIn(backend)
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("account_token", token).build()) }.build()
        val agent = BasketAgent(BasketDataSource(stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/").create(ApiV2::class.java)))
        // blockingGet waits for the push, so the server's basket holds both items before the local
        // removal below.
        agent.basketReload(items).blockingGet()

        basket.removeFeature("102", Feature(FeatureType.MULTI_BUMP, null))
        assertFalse(basket.containsFeature("102", Feature(FeatureType.MULTI_BUMP, null)))
        basket.reloadFromNetworkResponse((agent.getBasket().blockingGet() as SuccessfulGetBasketState).model.items, app.resources)
        assertEquals(2, basket.itemCount())
        // Both ads come back, each at 1490: 2 × 1490 = 2980.
        assertEquals(2980, basket.calculateSum())
    }
}
