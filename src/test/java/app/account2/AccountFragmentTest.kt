package app.account2

import android.content.Intent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts

/** The account page: the drawer's account item, as MainActivity opens it for a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theDrawersAccountItemShowsTheAccount() {
        signInApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(shown is AccountFragment)
        var screen = emptyList<String>()
        val deadline = System.nanoTime() + 20_000_000_000L
        while ("anna@example.com" !in screen && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            screen = texts(shown!!.requireView())
            Thread.sleep(50)
        }
        assertTrue(screen.toString(), "anna@example.com" in screen)
    }
}
