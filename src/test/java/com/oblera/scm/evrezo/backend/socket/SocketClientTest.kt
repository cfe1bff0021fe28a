/*
 * Brings two accounts online with SocketClient, ending each wait on Timber log lines that start
 * with online_ok or online_fail. It then sends the second account's reply through DiscussionAgent
 * over the older Retrofit API and checks which Events collector hears that reply and the typing. A
 * Timber tree planted in each test gathers the log messages. Clients are tracked so closeAndForget
 * can destroy them, and that cleanup also removes the messages and phone the test added to the
 * shared store.
 */
package com.oblera.scm.evrezo.backend.socket

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.oblera.scm.evrezo.di.ApiTemplateModule
import com.oblera.scm.evrezo.features.chat.discussion.data.DiscussionAgent
import com.oblera.scm.evrezo.features.chat.discussion.data.DiscussionDataSource
import com.oblera.scm.evrezo.model.submodels.Discussion
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import stubs.backend.ChatSocketServer
import stubs.backend.signIn
import testing.idleUntil
import timber.log.Timber
import java.util.Collections

/**
 * The older discussions' socket.io chat (SocketClient) against the stand-in's socket.io server: an account that is
 * online hears of the other side's reply (sent through DiscussionAgent) and of their typing; an unknown account
 * token is refused and the client closes.
 */
class SocketClientTest {

    /**
     * The URLs are published in the field initializer, so they are in place before any
     * SocketClient or Retrofit in a test is built.
     */
    private val backend = BackendStub.start().also {
        System.setProperty("evrezo.backend.url", it.baseUrl())
        System.setProperty("evrezo.socket.url", ChatSocketServer.running().url())
    }
    private val bela = backend.store.byField("users", "email", "bela@example.com")
    /**
     * Log lines arrive from socket threads. Readers iterate inside synchronized(logs) because a
     * synchronized list does not lock its own iteration.
     */
    private val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += message
        }
    }
    private val clients = mutableListOf<SocketClient>()

    private class Events : SocketListener {
        val messages: MutableList<SocketModel> = Collections.synchronizedList(mutableListOf())
        val typing: MutableList<SocketModel> = Collections.synchronizedList(mutableListOf())
        override fun onNewMessageEvent(response: SocketModel) {
            messages += response
        }

        override fun onTypingEvent(response: SocketModel) {
            typing += response
        }
    }

    /**
     * Counts the online_ok lines before connecting, so an earlier client's confirmation cannot end
     * the wait. The tree must already be planted, or the count never grows and the assertion
     * fails.
     */
    private fun online(token: String, events: Events): SocketClient {
        val before = synchronized(logs) { logs.count { it.startsWith("online_ok") } }
        return SocketClient(events, token).also {
            clients += it
            it.onCreate()
            assertTrue(idleUntil(20, {}) { synchronized(logs) { logs.count { line -> line.startsWith("online_ok") } } > before })
        }
    }

    private fun discussion(id: Long, other: Long) = Discussion().apply {
        discussionId = id
        otherAccountId = other
    }

    @After
    fun closeAndForget() {
        clients.forEach { it.onDestroy() }
        Timber.uproot(tree)
        backend.store.remove("discussionMessages") { it["message_id"].asInt > 1 }
        bela.remove("valid_phones")
    }

    @Test
    fun theOtherSidesReplyAndTypingReachAnAccountThatIsOnline() {
        Timber.plant(tree)
        val anna = Events()
        online(signIn(backend), anna)
        val belaEvents = Events()
        val belaClient = online(signIn(backend, "bela@example.com", "secret-2"), belaEvents)

        bela.add("valid_phones", JsonArray().apply { add(JsonPrimitive("+36301234567")) })
        val apiTemplate = ApiTemplateModule().let {
            it.provideApiV1(it.provideRetrofit(OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create()))
        }
        DiscussionAgent(DiscussionDataSource(apiTemplate)).sendReply(
            mapOf("body" to "Can I see it on Saturday?", "discussion_id" to 7001, "account_token" to signIn(backend, "bela@example.com", "secret-2"))
        ).blockingGet()
        // The reply reaches the first account's listener asynchronously. The test idles until one
        // message arrives, then checks that it belongs to discussion 7001 with account 2 on the
        // other side.
        assertTrue(idleUntil(20, {}) { anna.messages.isNotEmpty() })
        assertTrue(anna.messages.single().isAttachingToDiscussion(discussion(7001, 2)))

        // Typing in a discussion the two do not share reaches no one; in theirs it reaches Anna (1).
        val now = System.currentTimeMillis()
        belaClient.emitTyping(1L, 9999L, now)
        belaClient.emitTyping(1L, 7001L, now + 2000)
        assertTrue(idleUntil(20, {}) { anna.typing.isNotEmpty() })
        // Exactly one event arrived, so the emit for discussion 9999 added nothing to the first
        // account's list.
        assertEquals(1, anna.typing.size)
        assertTrue(anna.typing.single().isAttachingToDiscussion(discussion(7001, 2)))
        // The sender's own listener got no message event for the reply it sent.
        assertTrue(belaEvents.messages.isEmpty())
    }

    @Test
    fun anUnknownAccountTokenIsRefusedAndTheClientCloses() {
        Timber.plant(tree)
        // Created directly rather than through online, which would wait for an online_ok line that
        // never comes.
        val client = SocketClient(Events(), "no-such-token").also { clients += it }
        client.onCreate()
        assertTrue(idleUntil(20, {}) { synchronized(logs) { logs.any { it.startsWith("online_fail") } } })
        // The client clears its socket without onDestroy being called, and the wait lets that
        // happen off the test thread.
        assertTrue(idleUntil(20, {}) { client.socket == null })
        assertNull(client.socket)
    }
}
