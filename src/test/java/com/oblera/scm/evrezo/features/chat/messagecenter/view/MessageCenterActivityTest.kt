/*
 * openTheSofaDiscussion signs in, opens the message center, waits for the seeded discussion's row,
 * clicks it as a user would and builds the DiscussionActivity that was started. Both controllers
 * go into the caller's list, the center first, and the test class relies on that order. The tests
 * add messages to the stub store, send a reply, leave the discussion or delete it, and then check
 * both the screens and the store. cleanUp closes the screens newest first, waits for the read
 * mark, then removes the added messages, phones and read and deleted marks and signs out. The next
 * test thus finds the discussion unread again.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsFragment
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.advanceClock
import testing.idleUntil
import testing.texts

/**
 * Signed in as the seed's Anna, opens the message center, waits for her discussion about the sofa and opens it as a tap
 * on its row does; both screens are added to [opened] (the caller closes them).
 */
internal fun openTheSofaDiscussion(backend: BackendStub, opened: MutableList<ActivityController<*>>): DiscussionActivity {
    // Signing in comes first, so the center loads the signed-in user's discussions.
    signInOlderApp(backend)
    val center = Robolectric.buildActivity(MessageCenterActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity::class.java)).setup().also { opened += it }
    val root = center.get().window.decorView
    // The texts are the failure message, so a timeout shows what the center did display.
    assertTrue(texts(root).toString(), idleUntil(10) { texts(root).containsAll(listOf("Bela Nagy", "Blue sofa", "Is the sofa still for sale?")) })

    val list = center.get().supportFragmentManager.fragments.filterIsInstance<MyDiscussionsFragment>().single().listView
    // Only rows that are laid out are searched; the row is matched by the other user's name among
    // its texts.
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Bela Nagy" in texts(it) }
    // getPositionForView turns the found row into its adapter position, as a real tap would give.
    list.performItemClick(row, list.getPositionForView(row), 0)
    val started = shadowOf(center.get()).nextStartedActivity
    assertEquals(DiscussionActivity::class.java.name, started.component!!.className)
    // The discussion is built from the intent the center started, so it gets the row's extras.
    return Robolectric.buildActivity(DiscussionActivity::class.java, started).setup().also { opened += it }.get()
}

/** The older message center (MessageCenterActivity) and a discussion opened from it, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {

    companion object {
        /**
         * Shared by all tests in the class; cleanUp undoes each test's changes to its store.
         */
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * Index 0 is the message center and index 1 the discussion; center() and backToTheCenter
     * depend on this order.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Store objects edited in place, so changes made through them show at the stub until cleanUp
     * removes them.
     */
    private val anna = backend.store.byField("users", "email", "anna@example.com")
    private val sofaDiscussion = backend.store.byField("discussions", "discussion_id", "7001")

    @After
    fun cleanUp() {
        // Closing the discussion here is what leads to the read mark that the next step waits for.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // A discussion left here marks itself read at the stand-in: waits for that before forgetting it (it once landed
        // after, and the next test found the discussion read).
        idleUntil(5) { sofaDiscussion.has("read_until_1") }
        // Only messages by account 1 in discussion 7001 go, which covers what the tests insert or
        // send; the seeded question stays.
        backend.store.remove("discussionMessages") { it["discussion_id"].asLong == 7001L && it["account_id"].asLong == 1L }
        anna.remove("valid_phones")
        sofaDiscussion.remove("read_until_1")
        // Removing both marks is what lets the next test see the discussion unread and listed
        // again.
        sofaDiscussion.remove("deleted_1")
        M.getAccountManager().signOut()
    }

    private fun openTheDiscussion() = openTheSofaDiscussion(backend, opened)

    /** The message center opened by [openTheDiscussion], and whether its row of Bela's discussion is bold (unread), null without it. */
    private fun center() = opened.first().get() as MessageCenterActivity

    /**
     * Null when no laid-out row carries the other user's name; a bold title means unread.
     */
    private fun belasRowIsBold(): Boolean? {
        val list = center().supportFragmentManager.fragments.filterIsInstance<MyDiscussionsFragment>().single().listView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Bela Nagy" in texts(it) }
        return row?.findViewById<TextView>(R.id.list_msg_title)?.let { it.typeface?.style == Typeface.BOLD }
    }

    /** Leaves the discussion, waits for [done] and comes back to the message center, which reloads its list. */
    private fun backToTheCenter(done: () -> Boolean) {
        // The discussion is taken out of opened and paused, and the wait runs before it is stopped
        // and destroyed.
        val discussion = opened.removeAt(1).pause()
        assertTrue(idleUntil(10) { done() })
        discussion.stop().destroy()
        // Pausing and resuming the center runs its resume again, which reloads the list.
        opened.first().pause().resume()
    }

    @Test
    fun theMessageCenterListsTheUsersDiscussionsAndOpeningOneShowsItsMessages() {
        val discussion = openTheDiscussion()
        val root = discussion.window.decorView
        // Advancing the clock lets the discussion's delayed loading run.
        assertTrue(texts(root).toString(), idleUntil(10, advanceClock) { "Is the sofa still for sale?" in texts(root) })
        assertTrue("Blue sofa" in texts(root))
    }

    @Test
    fun aMessageWhoseAvatarIsNullIsShownWithTheOthers() {
        // Anna's earlier question, its avatar sent as JSON null.
        backend.store.insert("discussionMessages", JsonObject().apply {
            // The avatar is set to JSON null so the list must show this message next to the seeded
            // one.
            addProperty("discussion_id", 7001); addProperty("message_id", 2); addProperty("account_id", 1)
            addProperty("body", "Is it the blue one?"); addProperty("created_at", 1764990000); add("avatar", JsonNull.INSTANCE)
        })
        val root = openTheDiscussion().window.decorView
        assertTrue(texts(root).toString(), idleUntil(10, advanceClock) {
            texts(root).containsAll(listOf("Is it the blue one?", "Is the sofa still for sale?")) })
    }

    @Test
    fun aJobApplicationsAttachmentIsListedOnceWhenItsRowIsBoundAgain() {
        // Anna's job application: one line of text and a CV attached.
        backend.store.insert("discussionMessages", JsonObject().apply {
            addProperty("discussion_id", 7001); addProperty("message_id", 2); addProperty("account_id", 1)
            // The link_type and the single media entry make the stub return this message as a job
            // application with one attachment.
            addProperty("body", "Hello"); addProperty("created_at", 1764990000); addProperty("link_type", "jobapplication")
            add("media", JsonArray().apply { add(JsonObject().apply { addProperty("media_id", "9"); addProperty("name", "cv.pdf") }) })
        })
        val discussion = openTheDiscussion()
        val root = discussion.window.decorView
        assertTrue(texts(root).toString(), idleUntil(10, advanceClock) { "cv.pdf" in texts(root) })

        // The list binds the row again into the view it already has, as it does on each refresh.
        val list = discussion.findViewById<ListView>(R.id.message_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "cv.pdf" in texts(it) }
        // The existing row is passed as the convert view, so the adapter binds again into a view
        // that already shows the attachment.
        list.adapter.getView(list.getPositionForView(row), row, list)
        // Exactly one cv.pdf means the second bind replaced the attachment rather than adding it a
        // second time.
        assertEquals(texts(row).toString(), 1, texts(row).count { it == "cv.pdf" })
    }

    @Test
    fun aMessageShowsTheDayItWasSent() {
        val root = openTheDiscussion().window.decorView
        assertTrue(texts(root).toString(), idleUntil(10, advanceClock) { "Is the sofa still for sale?" in texts(root) })
        // The day shown is derived from the seeded message's send time.
        assertTrue(texts(root).toString(), "2025.12.06" in texts(root))
    }

    @Test
    fun aMessageSentInTheDiscussionIsAddedToIt() {
        // Gives the signed-in user a validated phone, which the stub asks of a sender before it
        // keeps a reply.
        anna.add("valid_phones", JsonArray().apply { add(JsonObject().apply { addProperty("number", "+36201234567") }) })
        val discussion = openTheDiscussion()
        val root = discussion.window.decorView
        assertTrue(idleUntil(10, advanceClock) { "Is the sofa still for sale?" in texts(root) })

        val input = discussion.findViewById<EditText>(R.id.msg_input_et)
        input.setText("Yes, come on Saturday.")
        discussion.findViewById<ImageView>(R.id.msg_input_send).performClick()
        // The input is emptied once the stand-in took the reply; the list then shows it.
        assertTrue(texts(root).toString(), idleUntil(10) { input.text.isEmpty() && "Yes, come on Saturday." in texts(root) })
        // Account 1's messages in the discussion hold just the sent reply, so it was stored once.
        val kept = backend.store.find("discussionMessages") { it["discussion_id"].asLong == 7001L && it["account_id"].asLong == 1L }
        assertEquals(listOf("Yes, come on Saturday."), kept.map { it["body"].asString })
    }

    @Test
    fun leavingAnUnreadDiscussionMarksItReadInTheStandInAndTheList() {
        val discussion = openTheDiscussion()
        // The row is bold before leaving, so the later non-bold check shows a change.
        assertEquals(true, belasRowIsBold())
        val root = discussion.window.decorView
        assertTrue(idleUntil(10, advanceClock) { "Is the sofa still for sale?" in texts(root) })

        // Waits until the stub holds the read mark before the center reloads.
        backToTheCenter { sofaDiscussion.has("read_until_1") }
        assertEquals(1765000000L, sofaDiscussion["read_until_1"].asLong)
        // After reloading, the row is no longer bold.
        assertTrue(idleUntil(10, advanceClock) { belasRowIsBold() == false })
    }

    @Test
    fun deletingTheDiscussionFromItsMenuTakesItOffTheUsersList() {
        val discussion = openTheDiscussion()
        assertTrue(idleUntil(10, advanceClock) { "Is the sofa still for sale?" in texts(discussion.window.decorView) })

        shadowOf(discussion).clickMenuItem(R.id.ab_delete)
        // The delete item asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil(10) { discussion.isFinishing })
        // Waits for the stub's deleted mark before returning to the center, so its reload sees the
        // deletion.
        backToTheCenter { sofaDiscussion.has("deleted_1") }
        val centerRoot = center().window.decorView
        // The center's reloaded list no longer has the other user's row.
        assertTrue(texts(centerRoot).toString(), idleUntil(10) { "Bela Nagy" !in texts(centerRoot) })
    }
}
