package app.favourites

import android.content.Intent
import android.view.View
import app.di.NetworkComponent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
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

/** Favourite ads: the drawer's item, as MainActivity opens it for a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class FavouriteAdsFragmentTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }


    @Test
    fun drawerItemListsTheMarkedAds() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        runBlocking { graph.favouriteAdsGateway().addAdToFavourites(103) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_favourite_ads)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(shown is FavouriteAdsFragment)
        var screen = emptyList<String>()
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            screen = texts(shown!!.requireView())
            if ("Blue sofa" in screen) break
            Thread.sleep(100)
        }
        println("screen: $screen")
        assertTrue(screen.toString(), "Blue sofa" in screen)
    }
}
