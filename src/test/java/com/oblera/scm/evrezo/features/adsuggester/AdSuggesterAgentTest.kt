package com.oblera.scm.evrezo.features.adsuggester

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The ad page's suggested ads: the stand-in's ads alike to the one shown, titled by its category. */
class AdSuggesterAgentTest {

    private val backend = BackendStub.start().baseUrl().toHttpUrl()

    // ApiUnique names its hosts in full; as in a run, every host is pointed at the stand-in.
    private val agent = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build().let { AdSuggesterAgent(AdSuggesterDataSource(stubRetrofit(it, baseUrl = backend.toString()).create(ApiUnique::class.java))) }

    @Test
    fun suggestionsComeFromTheAdsCategoryFamily() {
        val bike = ViewApiResponseModel().apply { listId = 101L; categoryCode = 2010 }

        val state = agent.fetchAdSuggestions(bike).blockingGet() as SuccessfulAdSuggestions

        // No other bicycle is stored, so the other vehicles are suggested.
        assertEquals(listOf(102L), state.adListWithSource.adList!!.map { it!!.listId })
        assertEquals("category", state.adListWithSource.source!!.name)
        assertEquals(R.string.similar_ads, state.titleId)
        assertSame(FailedAdSuggestions, agent.fetchAdSuggestions(ViewApiResponseModel().apply { listId = 999L }).blockingGet())
    }
}
