/*
 * Sends replies through DiscussionAgent over an ApiTemplate built by the app's own
 * ApiTemplateModule, aimed at the backend stub. One test gives the other user a validated phone,
 * replies, then reads the discussion back as the signed-in user. The other test checks the
 * phone-validation and unknown-discussion outcomes. After each test every message with an id above
 * 1 and the added phones are removed, so discussion 7001 is back to its one seeded message.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.oblera.scm.evrezo.api.ApiTemplate
import com.oblera.scm.evrezo.di.ApiTemplateModule
import com.oblera.scm.evrezo.model.enums.Role
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import stubs.backend.signIn

/**
 * The older discussions' replies (DiscussionFragmentPresenter.sendReply) through DiscussionAgent over
 * api.ApiTemplate as the graph's ApiTemplateModule builds it: a reply is kept in its discussion and
 * listed back to the other side; a sender without a validated phone is sent to phone validation.
 */
class DiscussionAgentTest {

    private val backend = BackendStub.start()
    /**
     * The property is set inside the initialiser so it is in place before provideRetrofit builds
     * the client; the Gson policy maps snake_case JSON names.
     */
    private val apiTemplate: ApiTemplate = System.setProperty("evrezo.backend.url", backend.baseUrl()).let {
        val gson = GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create())
        ApiTemplateModule().let { it.provideApiV1(it.provideRetrofit(OkHttpClient(), gson, RxJava2CallAdapterFactory.create())) }
    }
    private val agent = DiscussionAgent(DiscussionDataSource(apiTemplate))
    private val bela = backend.store.byField("users", "email", "bela@example.com")

    /**
     * Targets discussion 7001 unless told otherwise; blockingGet waits for the single resulting
     * state.
     */
    private fun reply(token: String, body: String, discussionId: Long = 7001) =
        agent.sendReply(mapOf("body" to body, "discussion_id" to discussionId, "account_token" to token)).blockingGet()

    @After
    fun forgetReplies() {
        // Message 1 is the seeded question, so only the ids added by these tests go.
        backend.store.remove("discussionMessages") { it["message_id"].asInt > 1 }
        bela.remove("valid_phones")
    }

    @Test
    fun aReplyIsKeptInItsDiscussionAndListedToTheOtherSide() {
        bela.add("valid_phones", JsonArray().apply { add(JsonPrimitive("+36301234567")) })
        // With a validated phone the reply is accepted as SuccessfulReplyState.
        assertTrue(reply(signIn(backend, "bela@example.com", "secret-2"), "Can I see it on Saturday?") is SuccessfulReplyState)

        val anna = signIn(backend)
        val data = apiTemplate.getMessages(mapOf("account_token" to anna, "discussion_id" to 7001)).blockingGet().body()!!.data
        assertEquals(Role.ADVERTISER, data.role)
        assertEquals(listOf("Is the sofa still for sale?", "Can I see it on Saturday?"), data.messages.map { it.body })
        // Read by the signed-in user, who is the advertiser, the new reply's sender is the
        // inquirer.
        assertEquals("inquirer", data.messages.last().sender)
    }

    @Test
    fun aSenderWithoutAValidatedPhoneOrOutsideTheDiscussionIsRefused() {
        val belaToken = signIn(backend, "bela@example.com", "secret-2")
        // With no valid_phones, the reply comes back as PhoneValidationRequiredState.
        assertTrue(reply(belaToken, "Hello") is PhoneValidationRequiredState)

        bela.add("valid_phones", JsonArray().apply { add(JsonPrimitive("+36301234567")) })
        // Once the phone is valid, an unknown discussion id fails with the stub's message instead.
        assertEquals("No such discussion.", (reply(belaToken, "Hello", discussionId = 9999) as FailedReplyState).message)
        // Discussion 7001 still holds only its seeded message, so neither refused reply was
        // stored.
        assertEquals(1, backend.store.find("discussionMessages") { it["discussion_id"].asLong == 7001L }.size)
    }
}
