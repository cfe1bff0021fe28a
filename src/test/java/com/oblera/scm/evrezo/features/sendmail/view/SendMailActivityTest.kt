/*
 * Runs SendMailActivity signed in against one shared BackendStub. openTypedForm opens the form
 * with the ad details of the seeded bike, ad 101 in category 2010, waits until its fields exist
 * and fills them in. The tests then send the form, submit a malformed address, recreate the
 * activity, or pick a predefined question. What was sent is read from the stub's store through
 * mine. cleanUp removes the messages, discussions and questions the tests create and signs out.
 */
package com.oblera.scm.evrezo.features.sendmail.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.ui.activity.PreMessageChooserActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.advanceClock
import testing.idleUntil
import testing.tap

/** The older ad page's contact form (AdDetailFragment.startContactForm), signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendMailActivityTest {

    companion object {
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * Messages from account 1 that carry a name field, which are the ones this form sends.
     */
    private val mine get() = backend.store.find("discussionMessages") { it["account_id"].asLong == 1L && it.has("name") }

    @After
    fun cleanUp() {
        // Removes the same records mine selects, then the discussions about ad 101, then the
        // questions inserted for category 2010.
        backend.store.remove("discussionMessages") { it["account_id"].asLong == 1L && it.has("name") }
        backend.store.remove("discussions") { it["list_id"].asLong == 101L }
        backend.store.remove("predefinedMessages") { it["category"].asString == "2010" }
        M.getAccountManager().signOut()
    }

    /** The form for the seed's bike as the older ad page opens it (its ad details under AD_DETAIL_KEY), typed in. */
    private fun openTypedForm(email: String) = Robolectric.buildActivity(SendMailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SendMailActivity::class.java).putExtras(Bundle().apply {
            // The same ad, 101, is used as both the ad id and the list id; category 2010 decides
            // which predefined questions the form loads.
            putParcelable("AD_DETAIL_KEY", ViewApiResponseModel().apply { adId = 101L; listId = 101L; categoryCode = 2010; subject = "Red city bike" })
        })).setup().also {
        val form = it.get()
        // The fields are inflated asynchronously, so the clock is advanced until the name field
        // exists.
        idleUntil(5, advanceClock) { form.findViewById<EditText>(R.id.send_message_name) != null }
        form.findViewById<EditText>(R.id.send_message_name).setText("Anna Kovacs")
        form.findViewById<EditText>(R.id.send_message_email).setText(email)
        form.findViewById<EditText>(R.id.send_message_telephone).setText("+36201234567")
        form.findViewById<EditText>(R.id.msg_input_et).setText("Is the bike still for sale?")
    }

    @Test
    fun theOlderContactFormStartsADiscussionWithTheSeller() {
        signInOlderApp(backend)
        val controller = openTypedForm("anna@example.com")
        try {
            controller.get().findViewById<ImageView>(R.id.msg_input_send).performClick()
            // The activity finishing is the sign that the send completed.
            assertTrue(idleUntil(10) { controller.get().isFinishing })
            val sent = mine.single()
            assertEquals("Is the bike still for sale?", sent["body"].asString)
            assertEquals("+36201234567", sent["phone"].asString)
            val discussion = backend.store.byField("discussions", "discussion_id", sent["discussion_id"].asString)
            // The new discussion belongs to ad 101 and to the seeded seller, account 2.
            assertEquals(listOf(101L, 2L), listOf(discussion["list_id"].asLong, discussion["advertiser_id"].asLong))
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aMalformedAddressIsRefusedBeforeAnythingIsSent() {
        signInOlderApp(backend)
        // "anna@" has no domain, so validation must reject it.
        val controller = openTypedForm("anna@")
        try {
            controller.get().findViewById<ImageView>(R.id.msg_input_send).performClick()
            // The email field shows an error instead of the form sending.
            assertNotNull(controller.get().findViewById<EditText>(R.id.send_message_email).error)
            // The form shows its progress only when it sends.
            assertNull(ShadowDialog.getLatestDialog())
            // Nothing reached the backend.
            assertTrue(mine.isEmpty())
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aRecreatedFormKeepsOneForm() {
        signInOlderApp(backend)
        val controller = openTypedForm("anna@example.com")
        try {
            // A rotation restores the form; the screen shows it once, not a new one stacked over it.
            controller.recreate()
            // Only one SendMailFragment is present after the activity is recreated.
            assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SendMailFragment>().size)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun theCameraOfARecreatedFormAsksForItsPermission() {
        signInOlderApp(backend)
        val controller = openTypedForm("anna@example.com")
        try {
            // After a rotation the chooser's camera row asks for the camera, as on the first form.
            controller.recreate()
            val form = controller.get()
            // Opens the photo chooser on the fragment restored after recreation.
            form.supportFragmentManager.fragments.filterIsInstance<SendMailFragment>().single().showChooserDialog()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_add_photo_camera_tv).performClick()
            // Tapping the camera row requests only the CAMERA permission.
            assertEquals(listOf(android.Manifest.permission.CAMERA), shadowOf(form).lastRequestedPermission.requestedPermissions.toList())
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aPredefinedQuestionFromTheStandInIsAddedToTheMessage() {
        // A question for the ad's category, 2010; cleanUp removes it after the test.
        backend.store.insert("predefinedMessages", JsonObject().apply {
            addProperty("id", "b1"); addProperty("category", "2010"); addProperty("text", "Does it have lights?")
        })
        signInOlderApp(backend)
        val controller = openTypedForm("anna@example.com")
        val form = controller.get()
        try {
            val questions = form.findViewById<ImageView>(R.id.msg_input_pre_messages)
            // The questions button appears only once the form has loaded questions for the
            // category.
            assertTrue(idleUntil(10) { questions.visibility == View.VISIBLE })
            questions.performClick()
            // The button starts PreMessageChooserActivity for a result. The test builds that
            // activity itself and later hands its result back to the form by hand.
            val asked = shadowOf(form).nextStartedActivityForResult
            val chooser = Robolectric.buildActivity(PreMessageChooserActivity::class.java, asked.intent).setup()
            tap(chooser.get().window.decorView, "Does it have lights?")
            assertTrue(chooser.get().isFinishing)
            shadowOf(form).receiveResult(asked.intent, shadowOf(chooser.get()).resultCode, shadowOf(chooser.get()).resultIntent)
            chooser.destroy()

            // The chosen question is appended to the typed text on a new line.
            assertEquals("Is the bike still for sale?\nDoes it have lights?", form.findViewById<EditText>(R.id.msg_input_et).text.toString())
            // The button hides once a question has been used.
            assertEquals(View.GONE, questions.visibility)
        } finally {
            controller.destroy()
        }
    }
}
