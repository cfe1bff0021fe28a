package com.oblera.scm.evrezo.ui.order.view

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.billing.UpdatePersonalData
import app.checkout.pickup.PickupCheckoutViewModel
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

/** Buying with delivery: the order screen, opened by the payment page's return link, checks the order's payment at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /** An order at the stand-in, and the order screen MainActivity opens for the payment page's return link to it. */
    private fun orderScreenBackFromPayment(): Pair<OrderActivity, Long> {
        val created = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "orders").post(
            """{"adListId":"101","email":"anna@example.com","phoneNumber":"+36201234567","delivery":{"zipcode":"1052","city":"Budapest","street":"Vaci utca 1"}}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val orderId = created.get("orderId").asLong
        val link = backend.baseUrl() + "szallitas/fizetes/$orderId?paymentId=${created.get("transactionId").asString}&role=buyer"
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(OrderActivity::class.java, started).setup().get() to orderId
    }

    private fun PickupCheckoutViewModel.awaitError(): String? {
        for (i in 0 until 100) {
            testing.runComposeFrames()
            ShadowLooper.idleMainLooper()
            if (outputFlow.value.error != null) break
            Thread.sleep(50)
        }
        return outputFlow.value.error
    }

    @Test
    fun buyerBackFromThePaymentPageIsToldThePaymentWasNotCompletedAndAnEmptyRequiredFieldIsRefused() {
        val (activity, orderId) = orderScreenBackFromPayment()
        val viewModel = ViewModelProvider(activity)[PickupCheckoutViewModel::class.java]
        // The payment stand-in leaves every payment unpaid: the service's message is shown.
        assertEquals("The payment was not completed.", viewModel.awaitError())
        // The form's rule: a personal field left empty is refused with the form's message.
        viewModel.setCallbacks(UpdatePersonalData("personal_name", " "))
        assertEquals(mapOf("personal_name" to "A mező kitöltése kötelező!"), viewModel.outputFlow.value.formFieldErrors.personalErrors)
        backend.store.remove("orders") { it.get("id").asLong == orderId }
    }
}
