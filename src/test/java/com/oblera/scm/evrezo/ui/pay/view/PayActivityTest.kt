/*
 * Runs PayActivity against a BackendStub server. Each test signs in, adds items to the server's
 * basket over HTTP with the account token, then opens the pay screen and reads its visible texts.
 * The first test also presses pay twice, first without a taxpayer type and then with one chosen in
 * the spinner, and checks the payments the server stored. Both tests clear basketItems, and the
 * first also clears payments, in finally, then take the activity through pause, stop and destroy.
 */
package com.oblera.scm.evrezo.ui.pay.view

import android.view.View
import com.oblera.iberica.evrezo.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.signInApp
import testing.idleUntil

/** The pay screen, opened after an ad's insertion: the basket the stand-in keeps, with its total; a card payment ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    /**
     * One server shared by both tests, started once when the class is initialised.
     */
    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    @Test
    fun theBasketIsShownWithItsTotalAndACardPaymentIsShownUnpaid() {
        signInApp()
        // The token returned here is sent in the account_token header of each basket call.
        val token = signIn(backend)
        // Two features on two ads; the item prices checked below add up to the total: 1490 + 590 =
        // 2080.
        for (item in listOf("""{"list_id":101,"feature":"multi_bump"}""", """{"list_id":102,"feature":"urgent"}""")) {
            OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v2/basket/insert").header("account_token", token)
                .post(item.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val screen = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup()
        try {
            val root = screen.get().window.decorView
            // The basket the stand-in keeps, with its items' prices and total.
            idleUntil(3) { testing.texts(root).contains("2080 Ft") }
            assertTrue(testing.texts(root).containsAll(listOf("All items: 2", "1490 Ft", "590 Ft", "2080 Ft")))
            // Without a taxpayer type nothing is sent.
            root.findViewById<View>(R.id.payButton)!!.performClick()
            // The taxpayer check runs before any request: the toast is shown and no payment is
            // stored.
            assertEquals(screen.get().getString(R.string.tax_invalid_error), ShadowToast.getTextOfLatestToast())
            assertTrue(backend.store.find("payments") { true }.isEmpty())
            // A private person pays by card: the payment service answers unpaid and the screen says so.
            root.findViewById<android.widget.Spinner>(R.id.include_spinner_spinner)!!.setSelection(2, false)
            ShadowLooper.idleMainLooper()
            root.findViewById<View>(R.id.payButton)!!.performClick()
            idleUntil(3) { testing.texts(root).contains("The payment was not completed: the payment service answered unpaid.") }
            assertTrue(testing.texts(root).contains("The payment was not completed: the payment service answered unpaid."))
            // Exactly one payment record, so the first press sent nothing and the second sent one
            // payment.
            assertEquals("unpaid", backend.store.find("payments") { true }.single().get("status").asString)
        } finally {
            backend.store.remove("basketItems") { true }
            backend.store.remove("payments") { true }
            // Runs after success and failure alike, so the activity never outlives the test.
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aBumpInTheBasketShowsOnItsAdsRow() {
        signInApp()
        val token = signIn(backend)
        // Two features on the same ad 101; the total, 980, is 590 + 390.
        for (item in listOf("""{"list_id":101,"feature":"bump"}""", """{"list_id":101,"feature":"urgent"}""")) {
            OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v2/basket/insert").header("account_token", token)
                .post(item.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val screen = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup()
        try {
            val root = screen.get().window.decorView
            idleUntil(3) { testing.texts(root).contains("980 Ft") }
            // The total, the ribbon's price and the bump's.
            assertTrue(testing.texts(root).toString(), testing.texts(root).containsAll(listOf("980 Ft", "590 Ft", "390 Ft")))
        } finally {
            backend.store.remove("basketItems") { true }
            screen.pause().stop().destroy()
        }
    }
}
