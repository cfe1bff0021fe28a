package app.network

import ads2.AddAdToFavouritesRequest
import app.di.NetworkComponent
import com.google.firebase.FirebaseApp
import com.oblera.scm.evrezo.MainApplication
import io.AddFavouriteAd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.backend.BackendStub
import stubs.backend.signInApp
import sync.FullScreenGalleryPresenter
import java.io.File
import testing.idleUntil

/** The use cases' failures go to Crashlytics, which the start sets up; a refused sign-in is expected and not reported. */
@RunWith(RobolectricTestRunner::class)
class SafeSuspendCallTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun failedFavouriteIsReportedAndExpiredSignInIsNot() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val graph = app.generatedComponent() as NetworkComponent
        // Crashlytics writes each recorded failure as an event file of its open session, on its own worker,
        // under the files of the application Firebase started with.
        val reports = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        fun events() = reports.walkTopDown().filter { it.isFile && it.name.startsWith("event") }.toSet()
        val before = events()
        // As the ad page's injector builds it: the graph's gateway and device store.
        val addFavourite = AddFavouriteAd(graph.favouriteAdsGateway(), graph.savedAdsStoreProvider.get() as FullScreenGalleryPresenter)

        val signedOut = runBlocking { graph.syncAccount().invoke(Unit) }
        assertTrue(signedOut.exceptionOrNull() is ApiException)
        signInApp()
        val unknownAd = runBlocking { addFavourite.invoke(AddAdToFavouritesRequest(987654L)) }
        assertTrue(unknownAd.exceptionOrNull() is HttpException)

        val added = { (events() - before).map { it.readText() } }
        idleUntil(5, {}) { added().any { "retrofit2.HttpException" in it } }
        assertTrue(added().any { "retrofit2.HttpException" in it })
        assertTrue(added().none { "app.network.ApiException" in it })
    }
}
