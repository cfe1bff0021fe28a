/*
 * Builds a TrustAgent over the same provider chain TrustModule offers (interceptors, OkHttp
 * client, Retrofit, TrustApi, TrustDataSource), pointed at BackendStub, and checks the states
 * getTrustUserProfile returns. The property is set inside the let before any provider runs, so the
 * Retrofit built from the module already sees the stub's URL.
 */
package com.oblera.scm.evrezo.features.trust.data

import com.oblera.scm.evrezo.features.trust.di.TrustModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The seller's reputation on the ad page comes from the trust service (the backend stand-in). */
@RunWith(RobolectricTestRunner::class)
class TrustAgentTest {

    // Built as DaggerAdDetailComponent builds it, from TrustModule, its base URL from the settings.
    private val agent = TrustModule().let { module ->
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        // The logging and curl interceptors go into the client as the module provides them, so
        // requests pass through that interceptor chain.
        val client = module.provideOkHttpClient(module.provideHttpLoggingInterceptor(), module.provideCurlInterceptor())
        TrustAgent(TrustDataSource(module.provideTrustApi(
            module.provideRetrofit(client, GsonConverterFactory.create(), RxJava2CallAdapterFactory.create()))))
    }

    @Test
    fun sellerReputationIsWorkedOutFromTheStoredFeedback() {
        // blockingGet waits on the test thread for the single's result; the cast fails the test if
        // any state other than the successful one comes back.
        val state = agent.getTrustUserProfile(7).blockingGet() as SuccessfulTrustProfileState
        val feedback = state.model.reputation!!.feedback!!

        assertEquals(2, feedback.receivedCount)
        // The 0.001 delta allows for floating-point rounding in the computed score.
        assertEquals(4.5, feedback.overallScore!!, 0.001)
    }

    @Test
    fun aRefusedProfileBecomesTheFailedState() {
        // assertSame checks identity, so the refusal must yield the one FailedTrustProfileState
        // object, not an equal copy.
        assertSame(FailedTrustProfileState, agent.getTrustUserProfile(-1).blockingGet())
    }
}
