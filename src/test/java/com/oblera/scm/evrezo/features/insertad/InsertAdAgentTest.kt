/*
 * Runs InsertAdAgent end to end against a running BackendStub and checks both the state the agent
 * returns and the ad row the stub's store holds. The agent gets an ApiV1 built by ApiV1Module's
 * own provideRetrofit, plus an ApiV2 from stubRetrofit on the same base URL. Each test first signs
 * in for an account token, then sends form maps through insertAd or editAd and blocks on the
 * single result. The evrezo.backend.url property is set inside the agent's initializer, so it is
 * in place before ApiV1Module builds its retrofit.
 */
package com.oblera.scm.evrezo.features.insertad

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.di.ApiV1Module
import com.oblera.scm.evrezo.features.insertad.data.FailedEditAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.FailedInsertAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.InsertAdAgent
import com.oblera.scm.evrezo.features.insertad.data.InsertAdDataSource
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulEditAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulInsertAdStateLegacy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** The older insert form's agent, on ApiV1 as ApiV1Module builds it, against the stand-in's insert_ad.json. */
class InsertAdAgentTest {

    /**
     * Gives each test a handle on the stub's store, which is used to read back and clean up ads.
     */
    private val backend = BackendStub.start()

    /**
     * setProperty returns the previous value, which let ignores; let only makes the property be
     * set before the module is used.
     */
    private val agent = System.setProperty("evrezo.backend.url", backend.baseUrl()).let {
        // The inner let's it is the module, so both provide calls go through one ApiV1Module
        // instance.
        val v1 = ApiV1Module().let { it.provideApiV1(it.provideRetrofit(OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create())) }
        InsertAdAgent(InsertAdDataSource(v1, stubRetrofit(baseUrl = backend.baseUrl()).create(ApiV2::class.java)))
    }

    /** The form's fields as InsertAdParameterFactory sends them: the site version and the account token added. */
    private fun form(token: String, subject: String, price: String) = mapOf<String, Any>(
        "subject" to subject, "body" to "Barely used.", "category" to "2010", "region" to "1", "price" to price,
        "site_version" to "android", "account_token" to token)

    @Test
    fun signedInSellerInsertsAnAdThenEditsIt() {
        val token = signIn(backend)
        // The cast throws if insertAd answered with a failure state, so a refused insert fails the
        // test here.
        val inserted = agent.insertAd(form(token, "Blue city bike", "30000")).blockingGet() as SuccessfulInsertAdStateLegacy
        // The response's adId is the value the store keeps as the ad's list_id.
        val listId = inserted.model.data.adId
        try {
            assertEquals("Blue city bike", backend.store.byField("ads", "list_id", listId).get("subject").asString)

            // Map plus gives a new map, so the edit resends every insert field with a changed
            // subject and price and adds list_id and action.
            val edited = agent.editAd(form(token, "Blue city bike, new tyres", "32000") + mapOf("list_id" to listId, "action" to "free_edit")).blockingGet()
            assertEquals("free", (edited as SuccessfulEditAdStateLegacy).model.data.priceType)
            // The stored price is a nested object, so the edit's "32000" is read back as its long
            // value.
            assertEquals(32000L, backend.store.byField("ads", "list_id", listId).getAsJsonObject("price").get("value").asLong)
        } finally {
            // Runs even when an assertion fails, and removes every ad that carries an account_id,
            // including ads other tests inserted. Ads without one, such as list 101, stay.
            backend.store.remove("ads") { it.has("account_id") }
        }
    }

    @Test
    fun missingFieldsSignedOutAndOthersAdsAreRefused() {
        val token = signIn(backend)
        // A blank subject and a non-numeric price are both reported in one message, each on its
        // own line and in this order.
        val failed = agent.insertAd(form(token, " ", "thirty")).blockingGet() as FailedInsertAdStateLegacy
        assertEquals("Add a title.\nThe price must be a whole number of forints.\n", failed.message)
        // A token with no session behind it is refused before any field checks, with a single
        // line.
        assertEquals("Please sign in again.\n", (agent.insertAd(form("no-session", "Bike", "1")).blockingGet() as FailedInsertAdStateLegacy).message)

        // A seeded ad has no owner among the accounts: nobody may edit it.
        val edit = agent.editAd(form(token, "Mine now", "1") + mapOf("list_id" to "101", "action" to "free_edit")).blockingGet()
        assertEquals("No such ad of yours.\n", (edit as FailedEditAdStateLegacy).message)
    }
}
