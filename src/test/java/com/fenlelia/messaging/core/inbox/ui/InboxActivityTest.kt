/*
 * Runs the messaging library's InboxActivity and ConversationActivity against BackendStub's
 * server, signed in as user 2, the buyer of the blue sofa. Each test builds the inbox, waits for
 * its RecyclerView to fill, and in finally pauses, stops and destroys the controller. The first
 * test follows a row into ConversationActivity through the intent the inbox started. The other two
 * drive bulk selection with a long click, plain clicks and back, checking which toolbar is shown
 * and whether any activity was started.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.oblera.iberica.evrezo.R
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil
import testing.texts

/**
 * The messaging library's inbox as its host starts it (InboxActivity, declared), on the stand-in's messaging API: the
 * buyer of the blue sofa (Bela, user 2) sees the conversation with its seller and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theSignedInUsersConversationIsListedAndARowOpensIt() {
        signInApp("bela@example.com", "secret-2")
        val inbox = Robolectric.buildActivity(InboxActivity::class.java).setup()
        try {
            val list = inbox.get().findViewById<RecyclerView>(R.id.mc_recycler_view)
            assertTrue(idleUntil(10) { "Blue sofa" in texts(list) })
            // The single row shows, in this order, the partner's name, the ad's subject and the
            // last message.
            assertEquals(listOf("Anna Kovacs", "Blue sofa", "Is the sofa still available?"), texts(list))
            list.getChildAt(0).performClick()
            // Under Robolectric the row's click only records the started intent, and the
            // conversation is built from that same intent so its extras reach it.
            val opened = shadowOf(inbox.get()).nextStartedActivity
            assertEquals(ConversationActivity::class.java.name, opened.component?.className)
            val conversation = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup()
            try {
                val messages = conversation.get().findViewById<View>(R.id.mc_conversation_list)
                assertTrue(idleUntil(10) { "Is the sofa still available?" in texts(messages) })
            } finally {
                conversation.pause().stop().destroy()
            }
        } finally {
            inbox.pause().stop().destroy()
            // Empties the store's mcXmppTokens collection, matching every entry, once this test is
            // done.
            BackendStub.start().store.remove("mcXmppTokens") { true }
        }
    }

    @Test
    fun whileARowIsPickedATapPicksOrDropsRowsInsteadOfOpeningThem() {
        signInApp("bela@example.com", "secret-2")
        val inbox = Robolectric.buildActivity(InboxActivity::class.java).setup()
        try {
            val screen = inbox.get()
            val list = screen.findViewById<RecyclerView>(R.id.mc_recycler_view)
            assertTrue(idleUntil(10) { list.childCount == 1 })
            val bulk = screen.findViewById<Toolbar>(R.id.mc_inbox_bulk_toolbar)
            // A long click starts bulk selection: the bulk toolbar shows the number of picked rows
            // as its title, and the normal toolbar is hidden.
            list.getChildAt(0).performLongClick()
            assertTrue(idleUntil(10) { bulk.isShown })
            assertEquals("1", bulk.title)
            assertFalse(screen.findViewById<View>(R.id.mc_inbox_toolbar).isShown)
            // In bulk mode, a tap on the only picked row drops it; with none left picked the mode
            // ends and no activity is started.
            list.getChildAt(0).performClick()
            assertTrue(idleUntil(10) { !bulk.isShown })
            assertNull(shadowOf(screen).nextStartedActivity)
            assertTrue(screen.findViewById<View>(R.id.mc_inbox_toolbar).isShown)
            // Once the mode has ended, the same tap opens the conversation.
            list.getChildAt(0).performClick()
            assertEquals(ConversationActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        } finally {
            inbox.pause().stop().destroy()
        }
    }

    @Test
    fun backEndsTheBulkSelectionAndTheInboxStays() {
        signInApp("bela@example.com", "secret-2")
        val inbox = Robolectric.buildActivity(InboxActivity::class.java).setup()
        try {
            val screen = inbox.get()
            val list = screen.findViewById<RecyclerView>(R.id.mc_recycler_view)
            assertTrue(idleUntil(10) { list.childCount == 1 })
            val bulk = screen.findViewById<Toolbar>(R.id.mc_inbox_bulk_toolbar)
            list.getChildAt(0).performLongClick()
            assertTrue(idleUntil(10) { bulk.isShown })
            // Back goes through the OnBackPressedDispatcher and here only ends the selection, so
            // the activity is not finishing afterwards.
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(idleUntil(10) { !bulk.isShown })
            assertFalse(screen.isFinishing)
        } finally {
            inbox.pause().stop().destroy()
        }
    }
}
