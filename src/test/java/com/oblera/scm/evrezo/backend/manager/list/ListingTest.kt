package com.oblera.scm.evrezo.backend.manager.list

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import androidx.core.util.Pair
import com.oblera.scm.evrezo.di.ApiTemplateModule
import com.oblera.scm.evrezo.model.deserializers.MediaDataDeserializer
import com.oblera.scm.evrezo.model.deserializers.PairDeserializer
import com.oblera.scm.evrezo.model.submodels.MediaData
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * Browsing a category: the older list API (api.ApiTemplate, built by ApiTemplateModule as the
 * app's graph builds it) pages through the stand-in's ads with the parameters RemoteAdListManager
 * sends ("o" the page, "p" the pivot, "lim" the page size), and an empty result is an empty page.
 */
@RunWith(RobolectricTestRunner::class)
class ListingTest {

    private val backend = BackendStub.start()
    private val api = System.setProperty("evrezo.backend.url", backend.baseUrl()).let {
        // The older graph's Gson (S/di/NetworkModule): lower-case keys with underscores, the pivot read from "first,second",
        // a picture from its address.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Pair::class.java, PairDeserializer())
            .registerTypeAdapter(MediaData::class.java, MediaDataDeserializer()).create()
        ApiTemplateModule().run {
            provideApiV1(provideRetrofit(OkHttpClient(), GsonConverterFactory.create(gson), RxJava2CallAdapterFactory.create()))
        }
    }

    @Test
    fun categoryPagesStayPinnedWhileAnAdIsAdded() {
        val first = api.getList(mapOf("cg" to "2000", "lim" to "1")).execute().body()!!
        assertEquals(2, first.total)
        val cars = first.ads.single()
        assertEquals(102L, cars.listId)
        assertEquals("Cars", cars.categoryName)
        assertTrue(cars.thumbMiddle.url.startsWith(backend.baseUrl()))

        backend.store.insert("ads", JsonParser.parseString(
            """{"list_id": 950, "subject": "Blue bike", "category": {"id": 2010, "name": "Bicycles"},
               "price": {"value": 30000, "label": "30 000 Ft"}, "region": {"value": "2", "label": "Pest"}}"""
        ).asJsonObject)
        try {
            // The next page, as RemoteAdListManager asks for it: page 2 with the first answer's pivot.
            val pivot = "${first.pivot.first},${first.pivot.second}"
            val second = api.getList(mapOf("cg" to "2000", "lim" to "1", "o" to "2", "p" to listOf(pivot))).execute().body()!!
            assertEquals(listOf(101L), second.ads.map { it.listId })
            assertEquals(45000L, second.ads[0].price)
            assertEquals("Budapest", second.ads[0].regionName)
            // A new search sees the added ad first.
            assertEquals(950L, api.getList(mapOf("cg" to "2010")).execute().body()!!.ads[0].listId)
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong == 950L }
        }
    }

    @Test
    fun searchWithoutMatchesIsAnEmptyPage() {
        val none = api.getList(mapOf("cg" to "4010", "q" to "sofa")).execute().body()!!
        assertEquals(0, none.total)
        assertTrue(none.ads.isEmpty())
        val cheap = api.getList(mapOf("min_price" to "1000", "max_price" to "50000")).execute().body()!!
        assertEquals(listOf(104L, 101L), cheap.ads.map { it.listId })
    }
}
