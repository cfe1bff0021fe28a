/*
 * Opens EvrezoConversationActivity under Robolectric for conversation mc-103-2 as user 2, against
 * BackendStub's messaging API and XMPP sign-in. The class setup points evrezo.backend.url at the
 * stub once, and each test calls BackendStub.start() to reach its store. The first test waits for
 * the seeded question and injects the other side's reply over HTTP as user 1. It then sends the
 * buyer's text through the reply box and checks the stored message. The second test fills the
 * messaging manager's notification map before the activity resumes and checks that only this
 * conversation's notifications are cancelled. Both tests wait for the fragment's XMPP connection
 * to authenticate and delete the stored XMPP tokens afterwards.
 */
package com.oblera.scm.evrezo.features.messaging.view

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.oblera.iberica.evrezo.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.idleUntil
import testing.texts

/**
 * The messaging library's conversation as the app opens it (EvrezoConversationActivity with the conversation and the
 * user), on the stand-in's messaging API: the buyer of the blue sofa (user 2) talks with its seller (user 1).
 */
@RunWith(RobolectricTestRunner::class)
class EvrezoConversationActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // Runs once before any activity is built, so the backend URL is already set when the
            // app first reads it.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }

        /**
         * True once any attached ConversationFragment has a connection that reports authenticated.
         * A null connection at either level reads as not signed in through the safe calls and ==
         * true.
         */
        private fun signedIn(activity: EvrezoConversationActivity) = activity.supportFragmentManager.fragments
            .filterIsInstance<m5.ConversationFragment>().any { it.xmppConnection?.connection?.isAuthenticated == true }

        private fun intent() = Intent(RuntimeEnvironment.getApplication(), EvrezoConversationActivity::class.java)
            .putExtra("CONVERSATION_ID", "mc-103-2").putExtra("USER_ID", "2")
    }

    @Test
    fun theSellersReplyArrivesOverXmppAndTheBuyersMessageIsSent() {
        val backend = BackendStub.start()
        // setup() runs create, start, resume and makes the activity visible, so the conversation
        // starts loading at once.
        val controller = Robolectric.buildActivity(EvrezoConversationActivity::class.java, intent()).setup()
        try {
            val root = controller.get().findViewById<android.view.View>(android.R.id.content)
            val list = root.findViewById<android.view.View>(R.id.mc_conversation_list)
            // The seeded question appearing in the list shows the conversation loaded from the
            // messaging API.
            assertTrue(idleUntil(10) { "Is the sofa still available?" in texts(list) })
            // The buyer's connection has signed in to the XMPP server (prosody) with the buyer's credentials.
            assertTrue(idleUntil(20) { signedIn(controller.get()) })
            // Posts as user 1 into the same conversation. The client message id and the 201 check
            // confirm the stub stored it, and use closes the response.
            OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "messaging/users/1/conversations/mc-103-2/messages")
                .post("""{"type":"TEXT","clientMessageId":"s1","text":"Yes, come and see it"}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().use { assertEquals(201, it.code) }
            // The reply appears only if it is delivered to the open conversation; the test makes
            // no reload.
            assertTrue(idleUntil(10) { "Yes, come and see it" in texts(list) })

            val send = root.findViewById<android.view.View>(R.id.mc_send_button)
            // With an empty reply box the send button stays disabled; typing text enables it.
            assertFalse(send.isEnabled)
            root.findViewById<EditText>(R.id.mc_reply_text).setText("Can I see it tomorrow?")
            assertTrue(send.isEnabled)
            send.performClick()
            assertTrue(idleUntil(10) { "Can I see it tomorrow?" in texts(list) })
            val sent = backend.store.find("mcMessages") { it.get("text").asString == "Can I see it tomorrow?" }
            // Comparing with a one-item list checks that exactly one stored message has this text
            // and that user 2 sent it.
            assertEquals(listOf("2"), sent.map { it.get("from").asString })
            // The reply box is emptied after a successful send.
            assertEquals("", root.findViewById<EditText>(R.id.mc_reply_text).text.toString())
        } finally {
            // The activity is torn down before the store is cleaned.
            controller.pause().stop().destroy()
            // Keeps only the message with id 900 and drops everything else, including the reply
            // and the buyer's message from this test.
            backend.store.remove("mcMessages") { it.get("id").asLong != 900L }
            // Empties the XMPP token collection, so the next sign-in starts with none.
            backend.store.remove("mcXmppTokens") { true }
        }
    }

    @Test
    fun openingTheConversationCancelsItsNotificationsOnce() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel form of Notification.Builder needs API 26 or later; a small icon is set
        // because a notification needs one.
        val notification = Notification.Builder(app, "messaging").setSmallIcon(android.R.drawable.stat_notify_chat).build()
        // Three notifications are posted under ids 41, 42 and 50, so it can be seen that only some
        // are cancelled.
        listOf(41, 42, 50).forEach { manager.notify(it, notification) }
        val backend = BackendStub.start()
        // Only create() runs here, so the id map can be filled before start and resume trigger the
        // cancelling.
        val controller = Robolectric.buildActivity(EvrezoConversationActivity::class.java, intent()).create()
        val messagingManager = controller.get().messagingManager
        // 41 and 42 belong to this conversation and 50 to another, so the test can check that
        // cancelling stays within one conversation.
        messagingManager.notificationIds["mc-103-2"] = mutableListOf(41, 42)
        messagingManager.notificationIds["mc-other"] = mutableListOf(50)
        try {
            controller.start().resume()
            assertNull(shadowOf(manager).getNotification(41))
            assertNull(shadowOf(manager).getNotification(42))
            assertTrue(shadowOf(manager).getNotification(50) != null)
            assertFalse("mc-103-2" in messagingManager.notificationIds)
            // The other conversation's entry is left unchanged.
            assertEquals(listOf(50), messagingManager.notificationIds["mc-other"])
            // The conversation signs in to XMPP as it opens; its token is taken back below.
            assertTrue(idleUntil(20) { signedIn(controller.get()) })
        } finally {
            controller.pause().stop().destroy()
            // The activity leaves the other entry in place, so it is removed here to keep the map
            // empty for later tests.
            messagingManager.notificationIds.remove("mc-other")
            // Clears notification 50, which the activity deliberately kept.
            manager.cancelAll()
            backend.store.remove("mcXmppTokens") { true }
        }
    }
}
