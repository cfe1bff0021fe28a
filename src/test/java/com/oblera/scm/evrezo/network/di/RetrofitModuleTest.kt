/*
 * Sets the backend URL property to a running BackendStub and builds ApiEndpoints after it; the
 * test relies on that order. It then asks RetrofitModule for the v2 and profile Retrofits. Both
 * must share the stub's host and port yet use different paths.
 */
package com.oblera.scm.evrezo.network.di

import app.config2.ApiEndpoints
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The backends' base URLs are settings: a run pointing them at the local stand-in reaches no other host. */
class RetrofitModuleTest {

    @Test
    fun everyBackendIsServedByTheConfiguredRoot() {
        // toHttpUrl parses the stub's URL so its host and port can be compared as values.
        val root = BackendStub.start().baseUrl().toHttpUrl()
        System.setProperty("evrezo.backend.url", root.toString())
        val endpoints = ApiEndpoints()
        val client = OkHttpClient()
        val v2 = RetrofitModule.provideV2Retrofit(client, GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), endpoints).baseUrl()
        val profile = RetrofitModule.provideProfileRetrofit(client, GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), endpoints).baseUrl()
        // Only host and port are compared, since each backend keeps its own path under the root.
        assertEquals(root.host to root.port, v2.host to v2.port)
        assertEquals(root.host to root.port, profile.host to profile.port)
        // Different encoded paths show the two Retrofits address separate services on the same
        // host.
        assertNotEquals(v2.encodedPath, profile.encodedPath)
    }
}
