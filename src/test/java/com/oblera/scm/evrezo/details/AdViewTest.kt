/*
 * Builds the app's API clients through the Dagger modules themselves, with OkHttp and the graph's
 * Gson converter, pointed at BackendStub through the backend URL property. Calls run synchronously
 * with execute or blockingGet. The tests check how view.json maps onto the ad model and that an
 * unknown id gives a 404. They also check the recommendations agent's result for the ad's
 * category, and that an ad reply reaches the stub's store, from which it is removed afterwards.
 */
package com.oblera.scm.evrezo.details

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.api.ApiTemplate
import com.oblera.scm.evrezo.di.ApiTemplateModule
import com.oblera.scm.evrezo.di.ApiV2Module
import com.oblera.scm.evrezo.di.NetworkModule
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAgent
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsDataSource
import com.oblera.scm.evrezo.features.adrecommandations.SuccessfulAdRecommendationsList
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailDataSource
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailRequestModel
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * The ad page (AdDetailFragment) loads its ad through api.ApiTemplate's view.json, the API the graph's
 * ApiTemplateModule builds, by the list id it sends as ad_id; an unknown id gives a failed call with no body, on
 * which the page closes.
 */
class AdViewTest {

    // The graph's Gson (lower-case underscore keys, the older API's deserializers).
    private val gson = GsonConverterFactory.create(NetworkModule().provideGson())
    /**
     * The RxJava2 adapter lets the API interfaces return Single results that the tests block on.
     */
    private val rx = RxJava2CallAdapterFactory.create()

    /**
     * The property is set before provideRetrofit runs, so the module's base URL is the stub's.
     */
    private fun apiTemplate(): ApiTemplate {
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        return ApiTemplateModule().let { it.provideApiV1(it.provideRetrofit(OkHttpClient(), gson, rx)) }
    }

    @Test
    fun adByIdAndUnknownId() {
        val api = apiTemplate()

        // execute runs the call on the test thread, and body()!! fails the test if the response
        // carried no body.
        val ad = api.getViewCall("101").execute().body()!!
        assertEquals(listOf("Red city bike", 45000L, 101L, 2010, "Budapest", "Bela Nagy"),
                listOf(ad.subject, ad.price, ad.listId, ad.categoryCode, ad.regionName, ad.name))
        // single() fails if the condition parameter is missing or appears twice.
        assertEquals("used", ad.parameters.single { it.id == "condition" }.value)
        // The media URL comes back absolute, built on the stub's base URL.
        assertEquals(BackendStub.start().baseUrl() + "images/red-bike.png", ad.mediaList.single().url)

        val unknown = api.getViewCall("999").execute()
        assertFalse(unknown.isSuccessful)
        // The stub answers an unknown id with 404, and Retrofit then leaves body() null.
        assertEquals(404, unknown.code())
        assertNull(unknown.body())
    }

    @Test
    fun recommendationsBesideTheAdComeFromItsTopCategory() {
        val ad = apiTemplate().getViewCall("101").execute().body()!!
        val apiV2 = ApiV2Module().let { it.provideApiV2(it.provideRetrofit(OkHttpClient(), gson, rx)) }

        // blockingGet waits for the Single, and the cast below throws if the agent returned any
        // other state.
        val state = AdRecommendationsAgent(AdRecommendationsDataSource(apiV2)).fetchAdRecommendations(ad).blockingGet()
        // A car-range category (2010) asks for the "other" kind, titled "more ads": the other vehicle.
        state as SuccessfulAdRecommendationsList
        // The ad's own id 101 is not among the recommendations.
        assertEquals(listOf(102L), state.list.map { it.listId })
        assertEquals(R.string.more_ads, state.titleId)
    }

    @Test
    fun emailToTheSellerIsKeptForItsAd() {
        val backend = BackendStub.start()
        // Set again to this instance's address before ApiV2Module builds its client.
        System.setProperty("evrezo.backend.url", backend.baseUrl())
        val apiV2 = ApiV2Module().let { it.provideApiV2(it.provideRetrofit(OkHttpClient(), gson, rx)) }
        val source = AdReplySendMailDataSource(apiV2)
        // List id 101 ties the reply to the ad, which is how the stored record is found below.
        val message = AdReplySendMailRequestModel(101L, "Is the bike still available?", "Anna Kiss", "+36301234567", true, false, "email")

        try {
            assertTrue(source.sendMessage(message).blockingGet().isSuccessful)
            // single() proves exactly one reply was stored for the ad.
            val kept = backend.store.find("adReplies") { it.get("list_id").asLong == 101L }.single()
            assertEquals(listOf("Is the bike still available?", "Anna Kiss", "email"),
                listOf(kept.get("body").asString, kept.get("name").asString, kept.get("message_type").asString))
        } finally {
            // Removed in finally, so this reply cannot show up in other tests' lookups on ad 101.
            backend.store.remove("adReplies") { it.get("list_id").asLong == 101L }
        }
    }
}
