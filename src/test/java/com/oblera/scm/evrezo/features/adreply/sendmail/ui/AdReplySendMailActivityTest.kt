/*
 * Drives the ad reply email form under Robolectric against the backend stub in two ways: reached
 * from the older ad page's contact sheet and actually sent, or opened directly to check that the
 * send button follows the required fields. The backend address is set once before any activity is
 * built, each test signs in before opening the form, and the `@After` step removes the reply
 * stored for ad 102 under the signed-in name and signs out. That way the second test's empty-store
 * check does not see the first test's reply. openFilledForm fills the phone, the message and the
 * consent box, so a test only changes the field it checks.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAdDataModel
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity
import com.oblera.scm.evrezo.ui.activity.InfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.idleUntil
import testing.shownText
import testing.tap

/** The older ad page's email form (AdDetailFragment's email contact, from its contact sheet), signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdReplySendMailActivityTest {

    /**
     * The stub is started once for the class and shared by both tests; its store keeps replies
     * across tests unless cleanUp removes them.
     */
    companion object {
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            // Must be set before any activity is built, since the app's network setup reads this
            // URL.
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * A getter, so every read queries the store again and reflects what has been stored up to that
     * moment.
     */
    private val mine get() = backend.store.find("adReplies") { it.get("list_id").asString == "102" && it.get("name").asString == "Anna Kovacs" }

    @After
    fun cleanUp() {
        // Uses the same filter as mine, so a reply sent in one test cannot make the other test's
        // isEmpty check fail.
        backend.store.remove("adReplies") { it.get("list_id").asString == "102" && it.get("name").asString == "Anna Kovacs" }
        M.getAccountManager().signOut()
    }

    /** The form as [intent] opens it, filled in. */
    private fun openFilledForm(intent: Intent = AdReplySendMailActivity.newInstance(RuntimeEnvironment.getApplication(),
        AdReplySendMailAdDataModel(102L, "Red hatchback", 2020, ""))) = Robolectric.buildActivity(AdReplySendMailActivity::class.java, intent).setup().also {
        val form = it.get()
        // The name field is not filled here; the first test expects the form to show the signed-in
        // name on its own.
        form.findViewById<TextView>(R.id.phone_number_spinner).text = "+36201234567"
        form.findViewById<TextView>(R.id.message_input).text = "Is the car still for sale?"
        form.findViewById<CheckBox>(R.id.agree_privacy_policy_checkbox).isChecked = true
    }

    /**
     * Only this test runs retrofit2 under the MainThreadRetrofit shadow, with that package
     * instrumented.
     */
    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun aReplyFromTheOlderAdPagesContactSheetReachesTheSeller() {
        signInOlderApp(backend)
        val page = Robolectric.buildActivity(AdDetailFromNonListingActivity::class.java, AdDetailFromNonListingActivity.createNewIntent(
            RuntimeEnvironment.getApplication(), ViewApiResponseModel().apply { listId = 102L })).setup()
        // A non-empty seller name shows the ad's details have loaded, which comes before the
        // contact button is tapped.
        assertTrue(idleUntil(10) { page.get().findViewById<TextView>(R.id.detail_vendor_name).text.isNotEmpty() })
        // The contact button shows the note before the first contact, then the sheet of the ad's contact options.
        page.get().findViewById<View>(R.id.detail_contact_with_vendor_button).performClick()
        val note = shadowOf(page.get()).nextStartedActivityForResult
        assertEquals(InfoActivity::class.java.name, note.intent.component!!.className)
        // Answering the note with RESULT_OK lets the page go on to the contact sheet.
        shadowOf(page.get()).receiveResult(note.intent, Activity.RESULT_OK, null)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's options appear later, so the clock is advanced until the Email option shows.
        assertTrue(idleUntil(10, advanceClock) { shownText(sheet, "Email") != null })
        tap(sheet, "Email")
        // The form is built from the intent the Email option started, so it gets the extras the ad
        // page set.
        val controller = openFilledForm(shadowOf(page.get()).nextStartedActivity)
        val form = controller.get()
        try {
            assertEquals("Anna Kovacs", form.findViewById<TextView>(R.id.name_input).text.toString())
            val send = form.findViewById<Button>(R.id.send_email_button)
            assertTrue(send.isEnabled)
            send.performClick()
            // The form finishing is the sign that sending went through; single() then fails if no
            // reply or more than one was stored.
            assertTrue(idleUntil(10) { form.isFinishing })
            val sent = mine.single()
            assertEquals("Is the car still for sale?", sent.get("body").asString)
            assertEquals("+36201234567", sent.get("phone").asString)
            assertTrue(sent.get("terms").asBoolean)
        } finally {
            controller.destroy()
            page.pause().stop().destroy()
        }
    }

    @Test
    fun eachRequiredFieldLeftEmptyKeepsTheFormFromBeingSent() {
        signInOlderApp(backend)
        val controller = openFilledForm()
        val form = controller.get()
        try {
            val send = form.findViewById<Button>(R.id.send_email_button)
            // Each required text field is emptied and restored in turn, so each field alone is
            // shown to disable the button.
            for (field in listOf(R.id.message_input, R.id.name_input)) {
                val input = form.findViewById<TextView>(field)
                val typed = input.text.toString()
                input.text = ""
                assertFalse(send.isEnabled)
                input.text = typed
                assertTrue(send.isEnabled)
            }
            // Unchecking the consent box also disables sending, with both text fields filled.
            form.findViewById<CheckBox>(R.id.agree_privacy_policy_checkbox).isChecked = false
            assertFalse(send.isEnabled)
            // No reply reached the stub, even though the form was opened with every field valid.
            assertTrue(mine.isEmpty())
        } finally {
            controller.destroy()
        }
    }
}
