/*
 * Checks that choosing the phone on an ad page sends a phone_called event through Braze to the
 * BackendStub collector, with the ad's list id, location and price in its data. The test inserts a
 * copied ad that has a phone and signs in. It routes main-thread Rx work into a queue that the
 * waits run through runningHeld. It then taps the contact button and the sheet's phone entry, and
 * flushes Braze until the collector holds a new event. In finally it resets Rx and removes the
 * inserted ad and its events.
 */
package com.oblera.scm.evrezo.analytics

import addetail.AdDetailNavigator
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.braze.Braze
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.signInApp
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import testing.idleUntil
import testing.runningHeld

/** The ad page's phone choice: the contact event reaches Braze's collector with the ad's fields. */
@RunWith(RobolectricTestRunner::class)
class ContactEventTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Depth-first search of the view tree. It returns this view if it has the type and passes
     * where, otherwise the first match among the children in index order, or null.
     */
    private fun <T : View> View.find(type: Class<T>, where: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && where(type.cast(this))) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, where)?.let { return it }
        return null
    }

    /**
     * Reads the collector's phone_called events as JSON and keeps only those from the braze
     * tracker.
     */
    private fun phoneCalled(): List<com.google.gson.JsonObject> =
        JsonParser.parseString(URL(BackendStub.start().baseUrl() + "collect?event=phone_called").readText()).asJsonArray
            .map { it.asJsonObject }.filter { it["tracker"]?.asString == "braze" }

    @Test
    fun choosingThePhoneSendsTheContactEvent() {
        val backend = BackendStub.start()
        // A copy of Bela's tent that shows its seller's phone.
        backend.store.insert("ads", backend.store.byField("ads", "list_id", "104").deepCopy().apply {
            addProperty("list_id", 190); addProperty("phone", "+36301234567")
        })
        // The count before the tap, because the collector keeps events from other tests in this
        // JVM.
        val before = phoneCalled().size
        signInApp()
        val app = RuntimeEnvironment.getApplication()
        // The ad arrives on Rx's IO threads; its answers wait until the page's views are attached (as AdDetailActivityTest).
        val answers = LinkedBlockingQueue<Runnable>()
        // Every main-thread Rx task is queued as a Runnable instead of being run, until a wait
        // runs the queue.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from(answers::add) }
        val controller = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(app, 190L)).setup()
        try {
            val contact = controller.get().window.decorView.find(AdDetailContactView::class.java)!!
            // presenter.ad counts as loaded once reading it no longer throws.
            idleUntil(10, runningHeld(answers)) { runCatching { contact.presenter.ad }.isSuccess }
            assertEquals("+36301234567", contact.presenter.ad.phone)
            // The first Button in the contact view opens the choice sheet as a dialog.
            contact.find(Button::class.java)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val phoneLabel = app.getString(R.string.phone)
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            // Picks the sheet's button whose text equals the phone string.
            sheet.find(Button::class.java) { it.text.toString() == phoneLabel }!!.performClick()

            // Each round asks Braze to send its queued data and then idles the main looper, until
            // the collector holds more braze events than before.
            idleUntil(10, { Braze.getInstance(app).requestImmediateDataFlush(); shadowOf(Looper.getMainLooper()).idle() }) {
                phoneCalled().size > before
            }
            val events = phoneCalled()
            // Exactly one new event, not one per round of the wait.
            assertEquals(before + 1, events.size)
            val data = events.last()["data"].asJsonObject
            assertEquals(190, data["list_id"].asInt)
            assertEquals("Baranya", data["location"].asString)
            assertNotNull(data["item_price"])
        } finally {
            RxAndroidPlugins.reset()
            controller.destroy()
            // list_id was stored as the number 190. Gson's asString gives "190" for it, so the
            // string comparison matches.
            backend.store.remove("ads") { it["list_id"].asString == "190" }
            backend.store.remove("collected") { it["event"]?.asString == "phone_called" && it["data"].asJsonObject["list_id"]?.asInt == 190 }
        }
    }
}
