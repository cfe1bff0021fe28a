package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAdDataModel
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
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.idleUntil

/** The older ad page's email form (AdDetailFragment's email contact), signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdReplySendMailActivityTest {

    companion object {
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    private val mine get() = backend.store.find("adReplies") { it.get("list_id").asString == "103" && it.get("name").asString == "Anna Kovacs" }

    @After
    fun cleanUp() {
        backend.store.remove("adReplies") { it.get("list_id").asString == "103" && it.get("name").asString == "Anna Kovacs" }
        M.getAccountManager().signOut()
    }

    /** The form as the ad page opens it for the seed's sofa, filled but for what [leaveEmpty] names. */
    private fun openFilledForm() = Robolectric.buildActivity(AdReplySendMailActivity::class.java,
        AdReplySendMailActivity.newInstance(RuntimeEnvironment.getApplication(), AdReplySendMailAdDataModel(103L, "Blue sofa", 3010, ""))).setup().also {
        val form = it.get()
        form.findViewById<TextView>(R.id.phone_number_spinner).text = "+36201234567"
        form.findViewById<TextView>(R.id.message_input).text = "Is the sofa still for sale?"
        form.findViewById<CheckBox>(R.id.agree_privacy_policy_checkbox).isChecked = true
    }

    @Test
    fun aReplyFromTheOlderAdPagesFormReachesTheSeller() {
        signInOlderApp(backend)
        val controller = openFilledForm()
        val form = controller.get()
        try {
            assertEquals("Anna Kovacs", form.findViewById<TextView>(R.id.name_input).text.toString())
            val send = form.findViewById<Button>(R.id.send_email_button)
            assertTrue(send.isEnabled)
            send.performClick()
            assertTrue(idleUntil(10) { form.isFinishing })
            val sent = mine.single()
            assertEquals("Is the sofa still for sale?", sent.get("body").asString)
            assertEquals("+36201234567", sent.get("phone").asString)
            assertTrue(sent.get("terms").asBoolean)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun eachRequiredFieldLeftEmptyKeepsTheFormFromBeingSent() {
        signInOlderApp(backend)
        val controller = openFilledForm()
        val form = controller.get()
        try {
            val send = form.findViewById<Button>(R.id.send_email_button)
            for (field in listOf(R.id.message_input, R.id.name_input)) {
                val input = form.findViewById<TextView>(field)
                val typed = input.text.toString()
                input.text = ""
                assertFalse(send.isEnabled)
                input.text = typed
                assertTrue(send.isEnabled)
            }
            form.findViewById<CheckBox>(R.id.agree_privacy_policy_checkbox).isChecked = false
            assertFalse(send.isEnabled)
            assertTrue(mine.isEmpty())
        } finally {
            controller.destroy()
        }
    }
}
