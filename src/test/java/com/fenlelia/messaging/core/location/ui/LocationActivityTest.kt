/*
 * Drives location sharing end to end under Robolectric: the conversation's location button starts
 * LocationActivity for a result, and the test then builds that activity itself from the captured
 * intent, because Robolectric does not launch started activities. The first test searches for a
 * place, picks a row and sends it, hands the result back to the conversation, then checks both the
 * conversation list and the stored message. The second test moves the map camera directly and
 * checks the bubble text and the result extras. Both tests clean the store in finally.
 */
package com.fenlelia.messaging.core.location.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.messaging.view.EvrezoConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.idleUntil
import testing.texts
import java.time.Duration

/**
 * Sharing a location in the messaging library's conversation as the app opens it (EvrezoConversationActivity): the
 * buyer of the blue sofa (user 2) opens the location screen from the conversation's location button, searches a
 * place by name on the stand-in's place service, picks it and sends it; it arrives in the conversation.
 */
@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // This is set once, before any activity is built. The tests also call
            // BackendStub.start() themselves and rely on it returning the store behind this same
            // URL.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Returns the conversation controller together with the exact intent it started. receiveResult
     * later needs that same intent to match the pending request.
     */
    private fun openLocationScreen(): Pair<org.robolectric.android.controller.ActivityController<EvrezoConversationActivity>, Intent> {
        val intent = Intent(RuntimeEnvironment.getApplication(), EvrezoConversationActivity::class.java)
            .putExtra("CONVERSATION_ID", "mc-103-2").putExtra("USER_ID", "2")
        val conversation = Robolectric.buildActivity(EvrezoConversationActivity::class.java, intent).setup()
        conversation.get().findViewById<View>(R.id.mc_location_button).performClick()
        val started = shadowOf(conversation.get()).nextStartedActivityForResult
        assertEquals(LocationActivity::class.java.name, started.intent.component?.className)
        return conversation to started.intent
    }

    @Test
    fun aPlaceSearchedByNameIsSentIntoTheConversation() {
        val backend = BackendStub.start()
        val (conversation, locationIntent) = openLocationScreen()
        val screen = Robolectric.buildActivity(LocationActivity::class.java, locationIntent).setup()
        try {
            val location = screen.get()
            val search = location.findViewById<EditText>(R.id.mc_autocomplete_edit_text)
            search.requestFocus()
            search.setText("heroes")
            val results = location.findViewById<View>(R.id.mc_autocomplete_recycler_view)
            // idleUntil gets 10 and an idling step. The step runs pending main-looper work and
            // then moves the clock 800 ms forward, so delayed posts can run between checks of the
            // results list.
            assertTrue(idleUntil(10, { ShadowLooper.idleMainLooper(); shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) }) {
                "Heroes' Square, Budapest" in texts(results)
            })
            // Only the rows the RecyclerView has laid out are searched. first throws if the wanted
            // row is not among them, which fails the test.
            val row = (0 until (results as androidx.recyclerview.widget.RecyclerView).childCount).map { results.getChildAt(it) }
                .first { (it as TextView).text == "Heroes' Square, Budapest" }
            row.performClick()
            val bubble = location.findViewById<TextView>(R.id.mc_marker_bubble_title)
            assertTrue(idleUntil(10) { bubble.text.toString() == "Heroes' Square, Budapest" })
            location.findViewById<View>(R.id.mc_send_location_button).performClick()
            // Sending finishes the screen, but nothing routes its result back here. The next two
            // lines therefore pass resultIntent and resultCode to the conversation by hand.
            assertTrue(location.isFinishing)
            val result = shadowOf(location).resultIntent
            shadowOf(conversation.get()).receiveResult(locationIntent, shadowOf(location).resultCode, result)
            val list = conversation.get().findViewById<View>(R.id.mc_conversation_list)
            assertTrue(idleUntil(10) { "Budapest, Hősök tere, 1146 Hungary" in texts(list) })
            // single() fails on zero or on more than one LOCATION message. That is why finally
            // clears the stored messages after each run.
            val sent = backend.store.find("mcMessages") { it.get("type").asString == "LOCATION" }.single()
            assertEquals("2", sent.get("from").asString)
            assertEquals("47.515", sent.getAsJsonObject("typeAttributes").get("latitude").asString)
            assertEquals("19.0775", sent.getAsJsonObject("typeAttributes").get("longitude").asString)
        } finally {
            screen.pause().stop().destroy()
            conversation.pause().stop().destroy()
            // Drops every stored message except the one with id 900, and all mcXmppTokens records,
            // so the next run again finds exactly one LOCATION message.
            backend.store.remove("mcMessages") { it.get("id").asLong != 900L }
            backend.store.remove("mcXmppTokens") { true }
        }
    }

    @Test
    fun aPointWithoutAddressShowsItsCoordinatesAndSendsNoStaleAddress() {
        val (conversation, locationIntent) = openLocationScreen()
        val screen = Robolectric.buildActivity(LocationActivity::class.java, locationIntent).setup()
        try {
            val location = screen.get()
            val bubble = location.findViewById<TextView>(R.id.mc_marker_bubble_title)
            location.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(47.5031, 19.0603)))
            assertTrue(idleUntil(10) { bubble.text.toString() == "Andrássy út 22" })
            location.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(46.0, 18.0)))
            // The point 46.0, 18.0 has no address, so the bubble shows the coordinates with five
            // decimals each: 46.00000, 18.00000.
            assertTrue(idleUntil(10) { bubble.text.toString() == "46.00000, 18.00000" })
            location.findViewById<View>(R.id.mc_send_location_button).performClick()
            val result = shadowOf(location).resultIntent
            assertEquals(Activity.RESULT_OK, shadowOf(location).resultCode)
            assertNotNull(result)
            // A null address here shows that the street found for the earlier point is not carried
            // over to the later one.
            assertEquals(null, result.getStringExtra(LocationActivity.FORMATTED_ADDRESS))
            assertEquals(46.0, result.getDoubleExtra(LocationActivity.LATITUDE, 0.0), 0.0)
        } finally {
            screen.pause().stop().destroy()
            conversation.pause().stop().destroy()
            // This test never took a backend handle, so it fetches one only to clear the tokens
            // the conversation left behind.
            BackendStub.start().store.remove("mcXmppTokens") { true }
        }
    }
}
