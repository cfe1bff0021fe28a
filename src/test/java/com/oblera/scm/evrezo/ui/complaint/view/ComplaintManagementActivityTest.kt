package com.oblera.scm.evrezo.ui.complaint.view

import android.content.Intent
import app.orders2.OrderRole
import com.google.gson.JsonParser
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
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil
import testing.runComposeFrames

/** The complaint's details screen: the buyer's order under complaint, loaded from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComplaintManagementActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theBuyerSeesTheOrderTheyComplainedAbout() {
        val backend = BackendStub.start()
        val orderId = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "order/orders").post(
            """{"adListId":"103","email":"anna@example.com","phoneNumber":"+36201234567"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("orderId").asLong }
        backend.store.byField("orders", "id", orderId.toString()).addProperty("state", "complaint_initiated")
        signInApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintManagementActivity::class.java)
            .putExtra("order_id", orderId).putExtra("role_extra", OrderRole.BUY)
        val controller = Robolectric.buildActivity(ComplaintManagementActivity::class.java, intent).setup()
        try {
            val viewModel = controller.get().viewModel
            assertTrue(idleUntil(10, { runComposeFrames() }) { viewModel.stateFlow.value.order != null })
            assertEquals(orderId, viewModel.stateFlow.value.order!!.id)
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }
}
