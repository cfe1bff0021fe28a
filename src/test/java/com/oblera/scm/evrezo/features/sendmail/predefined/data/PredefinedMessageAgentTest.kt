/*
 * Calls PredefinedMessageAgent directly against BackendStub through a plain OkHttpClient, with the
 * service address taken from the system property. Category 1010 has two seeded questions, 2020 has
 * none, and an unknown category is refused.
 */
package com.oblera.scm.evrezo.features.sendmail.predefined.data

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The email form's predefined questions come from the predefined-message service (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class PredefinedMessageAgentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()

    // The "SendMailClient" of this run: a plain client (the service's address is the setting).
    private val agent = PredefinedMessageAgent(OkHttpClient(), Gson())

    @Test
    fun questionsOfTheAdsCategoryArriveAndTheirUseIsStored() {
        // blockingGet waits for the single request; the result carries both the question texts and
        // the question list with ids.
        val messages = agent.getPredefinedMessages("1010").blockingGet()
        assertTrue(messages.isSuccess)
        assertEquals(listOf("Is it still available?", "Can I see it this week?"), messages.questions)

        // Index 1 is the second question, stored under the id q2, so exactly one use of q2 must be
        // recorded.
        assertTrue(agent.postAnalytics("1010", messages.questionList[1].id).blockingGet())
        assertEquals(1, backend.store.find("predefinedMessageUses") { it.get("textid").asString == "q2" }.size)
        // An id the service does not know gives false rather than an error.
        assertFalse(agent.postAnalytics("1010", "no-such-question").blockingGet())
    }

    @Test
    fun aCategoryWithoutQuestionsIsNoSuccessAndARefusalIsAnError() {
        // An empty category completes normally but is not a success.
        assertFalse(agent.getPredefinedMessages("2020").blockingGet().isSuccess)

        val refused = runCatching { agent.getPredefinedMessages("not-a-category").blockingGet() }
        // A refused category surfaces from blockingGet as an IllegalStateException.
        assertTrue(refused.exceptionOrNull() is IllegalStateException)
    }
}
