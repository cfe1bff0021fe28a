/*
 * Puts a second conversation for the signed-in seller into BackendStub's store, starts
 * ForwardMessageActivity with the extras of the message to forward, and picks the one target
 * conversation listed. The test then reads mcMessages for that conversation to check the forwarded
 * text and its sender. The finally block tears the activity down and removes the added
 * conversation and any message forwarded into it, so later tests do not see them.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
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
import testing.texts

/**
 * The messaging library's forward of a message (ForwardMessageActivity, declared), on the stand-in's messaging API:
 * Bela (user 2), who also sells the red bike to Anna, forwards a message of the blue sofa's conversation there.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardMessageActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun aMessageIsForwardedIntoAnotherConversationOfTheUser() {
        val backend = BackendStub.start()
        // The signed-in user is the seller in this conversation and user 1 is the buyer. The later
        // checks and the cleanup match on its id.
        backend.store.insert("mcConversations", JsonParser.parseString(
            """{"conversationId":"mc-101-1","itemId":"101","itemType":"ad","subject":"Red city bike","sellerId":"2","buyerId":"1"}""").asJsonObject)
        signInApp("bela@example.com", "secret-2")
        // The extras name the message and the conversation it comes from, and the picker is then
        // expected to list exactly one row.
        val intent = Intent(RuntimeEnvironment.getApplication(), ForwardMessageActivity::class.java)
            .putExtra("MESSAGE_ID", "900").putExtra("FORWARD_MESSAGE_TEXT", "Is the sofa still available?")
            .putExtra("CONVERSATION_ID", "mc-103-2").putExtra("PARTNER_ID", "1").putExtra("ITEM_ID", "103")
        val controller = Robolectric.buildActivity(ForwardMessageActivity::class.java, intent).setup()
        try {
            val screen = controller.get()
            val list = screen.findViewById<RecyclerView>(R.id.mc_forward_conversations)
            assertTrue(idleUntil(10) { "Red city bike" in texts(list) })
            assertEquals(1, list.childCount)
            list.getChildAt(0).performClick()
            // Picking the row sends the forward and finishes the screen, and the store is read
            // only after that.
            assertTrue(idleUntil(10) { screen.isFinishing })
            val forwarded = backend.store.find("mcMessages") { it.get("conversationId").asString == "mc-101-1" }
            // The message is stored with sender 2, the signed-in user, and not with the partner
            // given in PARTNER_ID.
            assertEquals(listOf("2: Is the sofa still available?"), forwarded.map { "${it.get("from").asString}: ${it.get("text").asString}" })
        } finally {
            // Teardown and removal run even after a failed assertion, matching only the added
            // conversation's id.
            controller.pause().stop().destroy()
            backend.store.remove("mcMessages") { it.get("conversationId").asString == "mc-101-1" }
            backend.store.remove("mcConversations") { it.get("conversationId").asString == "mc-101-1" }
        }
    }
}
