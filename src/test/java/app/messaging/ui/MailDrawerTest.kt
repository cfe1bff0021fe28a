package app.messaging.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AccountManagerImpl
import app.di.NetworkComponent
import app.dispatch5.AppInitializer
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.runBlocking
import navigation.DrawerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signIn
import java.time.Duration

/** The drawer's mail item: a signed-in user opens it from MainActivity and gets the mail screen. */
@RunWith(RobolectricTestRunner::class)
class MailDrawerTest {

    companion object {
        /** The graph reads the backend's root when the application starts, before a test's instance exists. */
        @BeforeClass @JvmStatic
        fun pointAtBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()

    private val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent

    /** Signs in as LoginWithEmailUseCase does: the account from the backend, then its token, kept by the graph's account store. */
    private fun signInAs(email: String, password: String) = runBlocking {
        val token = signIn(backend, email, password)
        val store = graph.localAuthGatewayProvider.get() as AccountManagerImpl
        store.saveAccount(graph.createAuthGateway().getAccount(token))
        store.setAuthToken(token)
        // The application's session step: the chat client is built by the start's initializer.
        (graph.provider21.get() as AppInitializer).sessionUseCase(Unit)
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    @Test
    fun theMailItemOpensTheMailScreen() {
        signInAs("anna@example.com", "secret-1")
        val intent = DrawerNavigator.newIntent(RuntimeEnvironment.getApplication(), R.id.drawer_mail)
        val activity = Robolectric.buildActivity(Class.forName(DrawerNavigator.MAIN_ACTIVITY) as Class<FragmentActivity>, intent).setup().get()
        settle()
        val mail = activity.supportFragmentManager.fragments.single() as MailDrawerFragment
        // The screen connected the signed-in user to the chat and ended its loading without an error.
        assertEquals(graph.accountProvider().fetchAccount()!!.accountId, ChatClient.instance().clientState.user.value?.id)
        println("state: " + mail.viewModel.state.value)
        assertFalse(mail.viewModel.state.value.isLoading || mail.viewModel.state.value.shouldShowError)
    }
}
