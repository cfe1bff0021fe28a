/*
 * Sets the backend URL property to BackendStub's address and builds Retrofit clients through
 * ApiUniqueModule and ApiV2Module. It fetches lockers through the first client and compares the
 * second client's base URL host, port and path with the stub's.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.d2d.lockers.data.LockersAgent
import com.oblera.scm.evrezo.d2d.lockers.data.LockersDataSource
import com.oblera.scm.evrezo.d2d.lockers.data.SuccessfulFoxPostLockersState
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The older Dagger graph's API modules take their base URLs from the settings, so a run reaches the local stand-in. */
class OlderGraphModulesTest {

    @Test
    fun apiModulesReachTheConfiguredBackend() {
        val root = BackendStub.start().baseUrl().toHttpUrl()
        System.setProperty("evrezo.backend.url", root.toString())
        val gson = GsonConverterFactory.create()
        val rx = RxJava2CallAdapterFactory.create()

        val unique = ApiUniqueModule().let { it.provideApiUnique(it.provideRetrofit(OkHttpClient(), gson, rx)) }
        // The cast throws if the agent returns any state other than the success state, and the
        // stub lists two lockers.
        val lockers = (LockersAgent(LockersDataSource(unique)).getFoxPostLockers().blockingGet() as SuccessfulFoxPostLockersState).lockers
        assertEquals(listOf("hu1001", "hu1002"), lockers.map { it.shopId })

        val v2 = ApiV2Module().provideRetrofit(OkHttpClient(), gson, rx).baseUrl()
        // Compared part by part: the V2 client keeps the stub's host and port and uses "/v2/" as
        // its path.
        assertEquals(listOf(root.host, root.port, "/v2/"), listOf(v2.host, v2.port, v2.encodedPath))
    }
}
