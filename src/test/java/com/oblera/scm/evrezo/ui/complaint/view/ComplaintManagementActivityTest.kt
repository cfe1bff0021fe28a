/*
 * Checks ComplaintManagementActivity for a buyer against BackendStub. Each test creates an order
 * with a real HTTP POST, then edits the order's state directly in the store and signs in. It opens
 * the screen with the order id and the buyer role as extras and polls the view model's stateFlow,
 * running Compose frames between checks. The first test uses an order with no claim and expects
 * the chat event to set an error and start nothing. The second files a complaint, connects the
 * chat client and follows the chat event into ComplaintManagementConversationActivity. Each
 * finally block deletes the records its test created.
 */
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
import androidx.lifecycle.ViewModelProvider
import app.chat4.StreamConnector
import app.complaint3.OpenChatEvent
import app.di.NetworkComponent
import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import auth.LocalAuthGateway
import com.oblera.scm.evrezo.MainApplication
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.robolectric.Shadows.shadowOf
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
        /**
         * Runs once before the class, so the property is set before any activity or network graph
         * in these tests is built.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theBuyerSeesTheOrderTheyComplainedAbout() {
        val backend = BackendStub.start()
        // The order is created through the backend's HTTP endpoint rather than the store, so it
        // gets the id the service assigns; orderId is read from the response body as a Long.
        val orderId = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "order/orders").post(
            """{"adListId":"103","email":"anna@example.com","phoneNumber":"+36201234567"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("orderId").asLong }
        // The state is set straight in the stored order with no claim attached, which is the case
        // the chat check below depends on.
        backend.store.byField("orders", "id", orderId.toString()).addProperty("state", "complaint_initiated")
        signInApp()
        // The screen takes its order and role from these extras; OrderRole.BUY makes this the
        // buyer's view.
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintManagementActivity::class.java)
            .putExtra("order_id", orderId).putExtra("role_extra", OrderRole.BUY)
        val controller = Robolectric.buildActivity(ComplaintManagementActivity::class.java, intent).setup()
        try {
            val viewModel = controller.get().viewModel
            // idleUntil returns whether the condition held in time, so the test fails here instead
            // of reading a null order on the next line.
            assertTrue(idleUntil(10, { runComposeFrames() }) { viewModel.stateFlow.value.order != null })
            assertEquals(orderId, viewModel.stateFlow.value.order!!.id)
            // An order with no claim has no conversation: the chat asks to try again and opens nothing.
            viewModel.dispatch(OpenChatEvent(null, null, null))
            // Read straight after dispatch with no idling, so the event must set the error
            // synchronously.
            assertEquals(controller.get().getString(com.oblera.iberica.evrezo.R.string.try_again_gentle), viewModel.stateFlow.value.error)
            // null means the event started no activity at all.
            assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun theBuyersComplaintOpensTheClaimsConversationWithTheirDescription() {
        val backend = BackendStub.start()
        // Anna's delivered order of Béla's bike, and her complaint on it as the complaint form sends it.
        val orderId = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "order/orders").post(
            """{"adListId":"101","email":"anna@example.com","phoneNumber":"+36201234567"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("orderId").asLong }
        // Delivered is the state the complaint request below is made on.
        backend.store.byField("orders", "id", orderId.toString()).addProperty("state", "delivered")
        signInApp()
        // The app's generated component gives the test direct access to the auth gateway and the
        // chat dependencies.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
        // The complaint is filed over HTTP as a multipart form, with the signed-in token in the
        // account_token header; the response is closed unread, and the later wait for a claim on
        // the order shows it was stored.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "orders/$orderId/buyer_complain").header("account_token", local.getAuthToken()!!)
            .put(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("issueType", "product_defect")
                .addFormDataPart("description", "A váz repedt.").build()).build()).execute().close()
        // The chat is connected as the app's mail screen connects it.
        runBlocking {
            // connect suspends, so runBlocking makes the connection complete before the details
            // screen is built.
            StreamConnector(graph.createObjectHolder(), graph.createMessagingGateway(), graph.preferencesManagerProvider.get() as PreferencesManager,
                local, ErrorLogger()).connect()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintManagementActivity::class.java)
            .putExtra("order_id", orderId).putExtra("role_extra", OrderRole.BUY)
        val details = Robolectric.buildActivity(ComplaintManagementActivity::class.java, intent).setup()
        var conversation: org.robolectric.android.controller.ActivityController<ComplaintManagementConversationActivity>? = null
        try {
            val viewModel = details.get().viewModel
            // Waits for the loaded order to carry the claim created above, since the chat event
            // opens that claim's conversation.
            assertTrue(idleUntil(10, { runComposeFrames() }) { viewModel.stateFlow.value.order?.claim != null })
            // The screen's chat button: the claim's conversation opens.
            viewModel.dispatch(OpenChatEvent(null, null, null))
            // Set inside the wait's condition, so the intent found while idling is kept for the
            // checks after the wait.
            var started: Intent? = null
            assertTrue(idleUntil(10, { runComposeFrames() }) { started = shadowOf(details.get()).nextStartedActivityForResult?.intent; started != null })
            assertEquals(ComplaintManagementConversationActivity::class.java.name, started!!.component!!.className)
            // Opened over the details screen, which stops as on a device. Not made visible: in full runs a window's frames
            // posted themselves without end under Robolectric's unbounded idle; the screen reads the list view model.
            details.pause().stop()
            // setup() would also make the activity visible, so create, start and resume are called
            // one by one instead.
            conversation = Robolectric.buildActivity(ComplaintManagementConversationActivity::class.java, started).create().start().resume()
            // Looks up the MessageListViewModel in the conversation activity's store; its channel
            // state is read below.
            val messages = ViewModelProvider(conversation.get())[MessageListViewModel::class.java]
            // Each round here also runs testing.idleMainBounded besides Compose frames, so
            // main-looper work keeps moving until messages arrive.
            assertTrue(idleUntil(10, { runComposeFrames(); testing.idleMainBounded() }) { messages.channel.value.messages.isNotEmpty() })
            // The channel is named after the ordered ad's title and holds exactly one message: the
            // description sent with the complaint.
            assertEquals("Red city bike" to listOf("A váz repedt."), messages.channel.value.name to messages.channel.value.messages.map { it.text })
        } finally {
            // The ?. chain skips this when the test failed before the conversation was built.
            conversation?.pause()?.stop()?.destroy()
            // The try block may already have stopped the details screen; the STARTED check avoids
            // pausing and stopping it a second time.
            if (details.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) details.pause().stop()
            details.destroy()
            // execute() runs the disconnect synchronously, before the chat records are removed
            // from the store.
            ChatClient.instance().disconnect(true).execute()
            // Removes every CLM message and channel in the store, not only this order's ones.
            backend.store.remove("chat_messages") { it.get("cid").asString.startsWith("CLM:") }
            backend.store.remove("chat_channels") { it.get("type").asString == "CLM" }
            backend.store.remove("complaints") { it.get("orderId").asLong == orderId }
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }
}
