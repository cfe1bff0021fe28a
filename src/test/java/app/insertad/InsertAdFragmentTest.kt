package app.insertad

import android.os.Looper
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import navigation.DrawerNavigator
import org.junit.Assert.assertTrue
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

/** The drawer's add-ad item opens the insert form for the signed-in user, built from the backend stand-in's form template. */
@RunWith(RobolectricTestRunner::class)
class InsertAdFragmentTest {

    companion object {
        /** The graph reads the backend's root when the application starts, before a test runs. */
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun drawerOpensTheInsertForm() {
        val backend = BackendStub.start()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
        runBlocking {
            val token = signIn(backend)
            local.saveAccount(graph.createAuthGateway().getAccount(token))
            local.setAuthToken(token)
        }
        val intent = DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_add_ad)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(fragment.toString(), fragment is InsertAdFragment)
    }
}
