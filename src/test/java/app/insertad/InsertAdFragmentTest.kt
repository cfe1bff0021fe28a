package app.insertad

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import navigation.DrawerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.first

/** The drawer's add-ad item opens the insert form for the signed-in user, checked against the backend stand-in's schema. */
@RunWith(RobolectricTestRunner::class)
class InsertAdFragmentTest {

    companion object {
        /** The graph reads the backend's root when the application starts, before a test runs. */
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerOpensTheFormWhichRefusesAnEmptyCategory() {
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
        runBlocking {
            val token = signIn(backend)
            local.saveAccount(graph.createAuthGateway().getAccount(token))
            local.setAuthToken(token)
        }
        val intent = DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_add_ad)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settleUntil { backend.log().contains("GET /v2/config/validation") }
        // The schema's answer reaches the form's validator off the main thread after the request is logged.
        val applied = System.currentTimeMillis() + 1_500
        settleUntil { System.currentTimeMillis() > applied }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(fragment.toString(), fragment is InsertAdFragment)

        val category = activity.findViewById<View>(R.id.insertAdContent)!!.let { first(it, InsertAdCategoryView::class.java) }!!
        val served = backend.log().size
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val error = category.findViewById<TextView>(R.id.error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.validation_error_message_required), error.text.toString())
        assertFalse(backend.log().drop(served).contains("POST /v2/ads/insert"))
    }

}
