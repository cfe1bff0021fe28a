/*
 * Runs ReportUserActivity under Robolectric against the backend URL set once per class. Every test
 * starts from an intent that fixes the reporter and the conversation and varies only the reported
 * partner. A report means waiting for the reasons to load, choosing a radio button, adding
 * optional text and pressing send. The tests then check whether the screen finishes and what
 * mcReports holds.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.oblera.iberica.evrezo.R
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
import testing.idleUntil
import testing.texts

/**
 * The messaging library's report of a conversation's partner (ReportUserActivity, declared), on the stand-in's
 * messaging API: the buyer of the blue sofa (user 2) reports its seller (user 1).
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }

        /**
         * Reporter 2 and conversation mc-103-2 are fixed. Partner 1 is accepted, and partner 3 is
         * refused in the second test.
         */
        private fun intent(partner: String) = Intent(RuntimeEnvironment.getApplication(), ReportUserActivity::class.java)
            .putExtra("USER_ID", "2").putExtra("PARTNER_ID", partner).putExtra("CONVERSATION_ID", "mc-103-2")
    }

    @Test
    fun theBuyerReportsTheSellerForAReasonAndTheScreenCloses() {
        val backend = BackendStub.start()
        val controller = Robolectric.buildActivity(ReportUserActivity::class.java, intent("1")).setup()
        try {
            val screen = controller.get()
            val reasons = screen.findViewById<RadioGroup>(R.id.mc_report_reasons)
            assertTrue(idleUntil(10) { "Fraud attempt" in texts(reasons) })
            // Send starts disabled while no reason is selected.
            assertFalse(screen.findViewById<android.view.View>(R.id.mc_report_send).isEnabled)
            (0 until reasons.childCount).map { reasons.getChildAt(it) as RadioButton }.first { it.text == "Fraud attempt" }.performClick()
            screen.findViewById<EditText>(R.id.mc_report_additional_text).setText("Asked for a deposit first")
            screen.findViewById<android.view.View>(R.id.mc_report_send).performClick()
            // Sending completes asynchronously, so the test polls until the screen finishes on its
            // own.
            assertTrue(idleUntil(10) { screen.isFinishing })
            val reports = backend.store.find("mcReports") { true }
            // Each report is flattened to reporter>reported reason: text. The expected entry is
            // user 2 reporting user 1 with reason id fraud, which is stored for the button
            // labelled Fraud attempt, followed by the typed note.
            assertEquals(listOf("2>1 fraud: Asked for a deposit first"),
                reports.map { "${it.get("reporterId").asString}>${it.get("reportedId").asString} ${it.get("reasonId").asString}: ${it.get("text").asString}" })
        } finally {
            controller.pause().stop().destroy()
            // Clears every report so that the exact list comparison holds on the next run.
            backend.store.remove("mcReports") { true }
        }
    }

    @Test
    fun aReportOfSomeoneOutsideTheConversationIsRefusedAndTheScreenStays() {
        val backend = BackendStub.start()
        val controller = Robolectric.buildActivity(ReportUserActivity::class.java, intent("3")).setup()
        try {
            val screen = controller.get()
            val reasons = screen.findViewById<RadioGroup>(R.id.mc_report_reasons)
            // Any loaded reason will do, because this case turns on the partner rather than the
            // reason.
            assertTrue(idleUntil(10) { reasons.childCount > 0 })
            (reasons.getChildAt(0) as RadioButton).performClick()
            screen.findViewById<android.view.View>(R.id.mc_report_send).performClick()
            // The failure text is searched for anywhere under the content view.
            assertTrue(idleUntil(10) { "Mc failed" in texts(screen.findViewById(android.R.id.content)) })
            assertFalse(screen.isFinishing)
            // After the refusal, send is enabled again and nothing was stored, so the user can
            // retry.
            assertTrue(screen.findViewById<android.view.View>(R.id.mc_report_send).isEnabled)
            assertTrue(backend.store.find("mcReports") { true }.isEmpty())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aRecreatedScreenStillShowsTheReport() {
        val controller = Robolectric.buildActivity(ReportUserActivity::class.java, intent("1")).setup()
        try {
            // recreate() runs the destroy-and-create cycle of a configuration change, and the new
            // instance must load the reasons again.
            controller.recreate()
            val reasons = controller.get().findViewById<RadioGroup>(R.id.mc_report_reasons)
            assertTrue(idleUntil(10) { "Fraud attempt" in texts(reasons) })
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
