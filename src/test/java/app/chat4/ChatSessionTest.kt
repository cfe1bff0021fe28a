package app.chat4

import app.di.NetworkComponent
import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import auth.LocalAuthGateway
import com.oblera.scm.evrezo.MainApplication
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInApp

/** The chat session: the token the app's messaging API gives on the backend stand-in connects the signed-in user to the chat client. */
@RunWith(RobolectricTestRunner::class)
class ChatSessionTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    private val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
    private val preferences = (graph.preferencesManagerProvider.get() as PreferencesManager).preferences

    /** The chat connect as the Hilt view-model component builds it for the mail screen and the conversation. */
    private fun connector() = StreamConnector(graph.createObjectHolder(), graph.createMessagingGateway(),
        graph.preferencesManagerProvider.get() as PreferencesManager, graph.localAuthGatewayProvider.get() as LocalAuthGateway, ErrorLogger())

    @After
    fun disconnect() {
        ChatClient.instance().disconnect(true).execute()
    }

    @Test
    fun theSignedInUsersSessionTokenConnectsThemToTheChat() = runBlocking {
        signInApp()
        assertTrue(connector().connect())

        val anna = backend.store.byField("users", "email", "anna@example.com")["id"].asString
        assertEquals(anna, ChatClient.instance().clientState.user.value?.id)
        assertEquals(backend.store.byField("chat_tokens", "user_id", anna)["token"].asString,
            preferences.getString("STREAM_SESSION_TOKEN", null))
    }

    @Test
    fun withoutASignInOrWithAnEndedSessionNoOneIsConnected() = runBlocking {
        assertFalse(connector().connect())
        assertNull(preferences.getString("STREAM_SESSION_TOKEN", null))

        // The account is kept on the device, but its session ended at the backend: no session token.
        signInApp()
        backend.store.remove("sessions") { it["token"].asString == (graph.localAuthGatewayProvider.get() as LocalAuthGateway).getAuthToken() }
        assertFalse(connector().connect())
        assertNull(ChatClient.instance().clientState.user.value)
    }
}
