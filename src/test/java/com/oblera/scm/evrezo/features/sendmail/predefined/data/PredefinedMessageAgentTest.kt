package com.oblera.scm.evrezo.features.sendmail.predefined.data

import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The email form's predefined questions come from the predefined-message service (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class PredefinedMessageAgentTest {

    private val backend = BackendStub.start()

    // The "SendMailClient" of this run: it sends the service's requests to the stand-in on this machine.
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val here = backend.baseUrl().toHttpUrl()
        val url = chain.request().url.newBuilder().scheme(here.scheme).host(here.host).port(here.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()

    private val agent = PredefinedMessageAgent(client, Gson())

    @Test
    fun questionsOfTheAdsCategoryArriveAndTheirUseIsStored() {
        val messages = agent.getPredefinedMessages("1010").blockingGet()
        assertTrue(messages.isSuccess)
        assertEquals(listOf("Is it still available?", "Can I see it this week?"), messages.questions)

        assertTrue(agent.postAnalytics("1010", messages.questionList[1].id).blockingGet())
        assertEquals(1, backend.store.find("predefinedMessageUses") { it.get("textid").asString == "q2" }.size)
        assertFalse(agent.postAnalytics("1010", "no-such-question").blockingGet())
    }

    @Test
    fun aCategoryWithoutQuestionsIsNoSuccessAndARefusalIsAnError() {
        assertFalse(agent.getPredefinedMessages("2020").blockingGet().isSuccess)

        val refused = runCatching { agent.getPredefinedMessages("not-a-category").blockingGet() }
        assertTrue(refused.exceptionOrNull() is IllegalStateException)
    }
}
