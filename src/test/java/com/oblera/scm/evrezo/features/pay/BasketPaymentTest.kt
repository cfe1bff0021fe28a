/*
 * Exercises BasketAgent and PayAgent against BackendStub over ApiV2, as the pay screen's graph
 * wires them. agents() builds one client that adds the account_token header only when a token is
 * given. Its retrofit points at the stub's v2/ path, and a single ApiV2 is shared by both agents,
 * with PayAgent also getting an ErrorResponseConverter on that retrofit. The first test fills the
 * basket, reads back each price and the total, and expects card and voucher payments to fail. The
 * second test checks refusals for an unknown feature and for a client with no token.
 */
package com.oblera.scm.evrezo.features.pay

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent
import com.oblera.scm.evrezo.features.basket.agent.FailedGetBasketState
import com.oblera.scm.evrezo.features.basket.agent.SuccessfulGetBasketState
import com.oblera.scm.evrezo.features.basket.data.BasketDataSource
import com.oblera.scm.evrezo.features.basket.models.BasketSchema
import com.oblera.scm.evrezo.features.pay.data.FailedCreditCardState
import com.oblera.scm.evrezo.features.pay.data.FailedVoucherState
import com.oblera.scm.evrezo.features.pay.data.PayAgent
import com.oblera.scm.evrezo.features.pay.data.PayDataSource
import com.oblera.scm.evrezo.features.pay.data.models.PayCardRequestModel
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** Basket and payment: the agents against the backend stand-in, which keeps the basket and answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class BasketPaymentTest {

    private val backend = BackendStub.start()

    /** The agents as the pay screen's graph builds them, signed in with [token] (the auth interceptor's header). */
    private fun agents(token: String?): Pair<BasketAgent, PayAgent> {
        // The interceptor rebuilds every request. With a null token the header is left out, which
        // is how a signed-out client is made.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("account_token", it) }
            chain.proceed(request.build())
        }.build()
        // Retrofit resolves relative paths against a base URL that ends in "/", so the v2 prefix
        // keeps its trailing slash.
        val retrofit = stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/")
        val api = retrofit.create(ApiV2::class.java)
        // Both agents share one ApiV2 and therefore the same token header.
        return BasketAgent(BasketDataSource(api)) to PayAgent(PayDataSource(api), ErrorResponseConverter(retrofit))
    }

    /**
     * The list id goes to the constructor and the feature is set afterwards.
     */
    private fun item(listId: Int, feature: String) = BasketSchema(listId).apply { this.feature = feature }

    @Test
    fun basketKeepsItemsWithTotalAndCardPaymentEndsUnpaid() {
        val (basket, pay) = agents(signIn(backend))

        try {
            // basketReload yields true when the stub accepts every item.
            assertTrue(basket.basketReload(listOf(item(101, "highlight"), item(102, "urgent"))).blockingGet())
            val state = basket.getBasket().blockingGet() as SuccessfulGetBasketState
            // Prices come back per item and in the order the items were sent.
            assertEquals(listOf(990, 590), state.model.items.map { it.featurePrice })
            // The card total is a string: 990 + 590 gives "1580".
            assertEquals("1580", state.model.totalPrice.card!!.value)

            val paid = pay.payWithCard(PayCardRequestModel("Anna Kovacs", "1052", "Budapest", "Váci utca 1.", "anna@example.com", "barion"))
                .blockingGet()
            // The card payment reaches the stub, which answers unpaid, so the agent returns a
            // failure state with this message.
            assertEquals("The payment was not completed: the payment service answered unpaid.", (paid as FailedCreditCardState).message)
            val voucher = pay.payWithVoucher("NOPE").blockingGet() as FailedVoucherState
            // A voucher code the stub does not know comes back as the first entry of the error
            // list.
            assertEquals("Invalid voucher code.", voucher.errors!![0].message)
        } finally {
            // The stand-in is shared by every test of the run: the basket filled here is emptied again, its payment dropped.
            basket.clearBasket().blockingGet()
            // Removes every stored payment, not only this test's.
            backend.store.remove("payments") { true }
        }
    }

    @Test
    fun reloadFailsOnAnUnknownFeatureAndSignedOutBasketFails() {
        val (basket, _) = agents(signIn(backend))
        // One unknown feature makes the whole reload answer false, even though the first item is
        // valid.
        assertFalse(basket.basketReload(listOf(item(101, "highlight"), item(101, "no-such-feature"))).blockingGet())

        val (signedOut, _) = agents(null)
        // Without the header the basket cannot be read, and even an empty reload is refused.
        assertTrue(signedOut.getBasket().blockingGet() is FailedGetBasketState)
        assertFalse(signedOut.basketReload(emptyList()).blockingGet())
    }
}
