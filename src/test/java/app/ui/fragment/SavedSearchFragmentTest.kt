package app.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.NetworkComponent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import search.gateway.NetworkSaveSearchGatewayRequest
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts

/** Saved searches: the drawer's item lists the account's saved searches, and one is deleted from its row. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchFragmentTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }


    private fun waitFor(view: View, done: (List<String>) -> Boolean): List<String> {
        var screen = texts(view)
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            screen = texts(view)
            if (done(screen)) break
            Thread.sleep(100)
        }
        return screen
    }

    @Test
    fun savedSearchIsListedAndDeletedFromItsRow() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val gateway = graph.createSavedSearchGateway()
        runBlocking { gateway.saveSearch(NetworkSaveSearchGatewayRequest("q=sofa", "Sofas in town", 0)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_saved_searches)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SavedSearchFragment
        val listed = waitFor(shown.requireView()) { "Sofas in town" in it }
        assertTrue(listed.toString(), "Sofas in town" in listed)

        shown.requireView().findViewById<View>(R.id.saved_search_delete)!!.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val after = waitFor(shown.requireView()) { "Sofas in town" !in it }
        assertTrue(after.toString(), "Sofas in town" !in after)
        assertEquals(emptyList<Any>(), runBlocking { gateway.getSavedSearches() })
    }
}
