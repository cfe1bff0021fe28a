package com.oblera.scm.evrezo.details

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.oblera.scm.evrezo.api.ApiTemplate
import com.oblera.scm.evrezo.di.ApiTemplateModule
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * The ad page (AdDetailFragment) loads its ad through api.ApiTemplate's view.json, the API the graph's
 * ApiTemplateModule builds; an unknown id gives a failed call with no body, on which the page closes.
 */
class AdViewTest {

    private fun apiTemplate(): ApiTemplate {
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        // The graph's Gson maps field names to lower-case underscore keys (listId -> list_id).
        val gson = GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create())
        return ApiTemplateModule().let { it.provideApiV1(it.provideRetrofit(OkHttpClient(), gson, RxJava2CallAdapterFactory.create())) }
    }

    @Test
    fun adByIdAndUnknownId() {
        val api = apiTemplate()

        val ad = api.getViewCall("1").execute().body()!!
        assertEquals(listOf("Red city bike", 45000L, 101L, 2010, "Budapest", "Bela Nagy"),
                listOf(ad.subject, ad.price, ad.listId, ad.categoryCode, ad.regionName, ad.name))
        assertEquals("used", ad.parameters.single { it.id == "condition" }.value)
        assertEquals(1, ad.mediaList.size)

        val unknown = api.getViewCall("999").execute()
        assertFalse(unknown.isSuccessful)
        assertEquals(404, unknown.code())
        assertNull(unknown.body())
    }
}
