/*
 * Builds a fresh D2DAgent for each call, on ApiV2 under the v2/ path, signed with a given
 * account's token or sent anonymously. The tests walk through availability and options for ads 101
 * and 103, then the seller's switch that turns buyer delivery off. They also cover the buyer's
 * request with its link hash and the seller's acceptance, which needs a declarations entry. The
 * store is shared, so reset removes what each test wrote.
 */
package com.oblera.scm.evrezo.d2d.data

import com.google.gson.JsonObject
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.d2d.Address2Address
import com.oblera.scm.evrezo.d2d.Address2Locker
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** Door-to-door delivery: D2DAgent as DaggerD2DFlowComponent builds it, against the backend stand-in. */
class D2DAgentTest {

    private val backend = BackendStub.start()

    /** The agent, its requests signed as the given account (or not at all). */
    private fun agent(token: String?): D2DAgent {
        // A null token leaves the request without an account_token header. Each call builds its
        // own client and Retrofit.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("account_token", it) } }.build())
        }.build()
        val retrofit = stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/")
        return D2DAgent(D2DDataSource(retrofit.create(ApiV2::class.java)), ErrorResponseConverter(retrofit))
    }

    /**
     * A complete buyer request for ad 101; one test drops phone from it to get a field error.
     */
    private val buyerFields = mapOf<String, Any>("list_id" to 101, "ad_version" to 1, "buyer_name" to "Anna Kovacs",
        "delivery_address_name" to "Anna Kovacs", "delivery_zipcode" to 1052, "delivery_city" to "Budapest",
        "delivery_street" to "Vaci utca 1", "phone" to "+36201234567", "invoice_address_name" to "Anna Kovacs",
        "invoice_zipcode" to 1052, "invoice_city" to "Budapest", "invoice_street" to "Vaci utca 1")

    private val pickupFields = mapOf<String, Any>("list_id" to 101, "pickup_address_name" to "Bela Nagy",
        "pickup_zipcode" to 1111, "pickup_city" to "Budapest", "pickup_street" to "Bartok Bela ut 2",
        "pickup_phone" to "+36301234567", "pickup_bank_account_number" to "11773016-11111018")

    @After
    fun reset() {
        // Every request is removed, which lets the next test read its own request with single().
        backend.store.remove("d2d_requests") { true }
        backend.store.remove("shipments") { it.get("list_id").asString == "101" }
        backend.store.remove("declarations") { it.get("email").asString == "bela@example.com" }
    }

    @Test
    fun deliveryIsOfferedAtTheCheapestBoxUnlessTheSellerRefusesIt() {
        val available = agent(null).checkD2D(101).blockingGet() as D2DAvailableState
        // 990 is the lowest of ad 101's option prices checked in the next test (990, 1490, 2290),
        // and the promotion id is empty.
        assertEquals(990 to "", available.price to available.promotionId)
        assertEquals(D2DNotAvailableState, agent(null).checkD2D(103).blockingGet())

        val seller = agent(signIn(backend, "bela@example.com", "secret-2"))
        // reset does not undo this switch, so it is turned back on at the end of this test, before
        // other tests ask about ad 101.
        assertEquals(SuccessfulBuyerDisabledParameterState, seller.updateBuyerD2DDisabledParameter(true).blockingGet())
        assertEquals(D2DNotAvailableState, agent(null).checkD2D(101).blockingGet())
        assertTrue(agent(signIn(backend)).sendBuyerD2DRequest(buyerFields).blockingGet() is FailedBuyerD2DRequestState)
        seller.updateBuyerD2DDisabledParameter(false).blockingGet()
        assertTrue(agent(null).checkD2D(101).blockingGet() is D2DAvailableState)
    }

    @Test
    fun adsDeliveryOptionsAreItsBoxesPricesAndAnAdWithoutDeliveryIsAnError() {
        val options = agent(null).getDeliveryInfo(101).blockingGet()
        assertEquals(listOf(Triple("foxpost", 990, Address2Locker), Triple("foxpost", 1490, Address2Locker), Triple("foxpost", 2290, Address2Address)),
            options.map { Triple(it.provider, it.price, it.deliveryType) })
        // For ad 103, blockingGet throws instead of returning a list.
        assertTrue(runCatching { agent(null).getDeliveryInfo(103).blockingGet() }.isFailure)
    }

    @Test
    fun buyersRequestIsCheckedByItsLinkAndAcceptedOnceTheSellerDeclared() {
        val buyer = agent(signIn(backend))
        assertEquals("Required: phone",
            (buyer.sendBuyerD2DRequest(buyerFields - "phone").blockingGet() as FailedBuyerD2DRequestState).message)
        assertEquals(SuccessfulBuyerD2DRequestState, buyer.sendBuyerD2DRequest(buyerFields).blockingGet())

        // single() holds because reset cleared earlier requests and the request missing its phone
        // was not stored.
        val hash = backend.store.collection("d2d_requests").single().get("hash").asString
        assertEquals(SuccessfulUserCheckState, buyer.checkUser(hash).blockingGet())
        assertEquals("This link is not valid.", (buyer.checkUser("unknown").blockingGet() as InvalidHashUserCheckState).message)

        val seller = agent(signIn(backend, "bela@example.com", "secret-2"))

        // Without a declarations entry for the seller's email, acceptance asks for the declaration
        // first. Inserting one makes the same fields succeed.
        assertEquals(Dac7DeclarationRequiredRequestAcceptedState, seller.sendRequestAccepted(pickupFields).blockingGet())
        backend.store.insert("declarations", JsonObject().apply { addProperty("email", "bela@example.com") })
        assertEquals(SuccessfulRequestAcceptedState, seller.sendRequestAccepted(pickupFields).blockingGet())
        assertEquals("accepted", backend.store.collection("d2d_requests").single().get("status").asString)
        // The request is now accepted, so a second acceptance finds none waiting.
        assertEquals("No delivery request waits on this ad.",
            (seller.sendRequestAccepted(pickupFields).blockingGet() as FailedRequestAcceptedState).message)
    }
}
