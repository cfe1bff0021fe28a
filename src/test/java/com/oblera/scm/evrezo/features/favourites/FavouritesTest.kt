/*
 * Exercises SavedAdsAgent, SavedAdsPresenter and SavedSearchAgent against the backend that
 * BackendStub.start() runs, over real HTTP, both signed in through signIn and with no token at
 * all. Each agent gets its own Retrofit, whose interceptor adds the account_token header only when
 * a token is given. Before each test the Rx io and main-thread schedulers are swapped for
 * trampoline, so work and callbacks run on the calling thread and finish before a call returns.
 * After each test the plugins are reset and the saved_ads and saved_searches collections are
 * emptied, so no saved ad or search carries into the next test.
 */
package com.oblera.scm.evrezo.features.favourites

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedDeleteAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedSaveAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedSavedAdList
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdListState
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdsAgent
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulDeleteAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulSaveAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulSavedAdList
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsPresenter
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchAgent
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsView
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/**
 * Favourite ads: marking and unmarking through the agent, and the list the presenter hands its view;
 * saved searches: saved with a name, listed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    /**
     * The backend's address and its store are used by every agent and by the cleanup.
     */
    private val backend = BackendStub.start()

    /** Retrofit as the app builds it, its requests signed with the given token (or none). */
    private fun retrofit(token: String?): Retrofit {
        // The request is rebuilt for each call; with a null token it goes out without the header,
        // which the refused-call tests rely on.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("account_token", it) }
            chain.proceed(request.build())
        }.build()
        // The appended "v2/" keeps the base URL ending in a slash, as Retrofit requires of a base
        // URL.
        return stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/")
    }

    /**
     * The API and the error converter share one Retrofit, so error bodies are parsed with the same
     * converters as answers.
     */
    private fun agent(token: String?) = retrofit(token).let { SavedAdsAgent(it.create(ApiV2::class.java), ErrorResponseConverter(it)) }

    private fun searchAgent(token: String?) =
        retrofit(token).let { SavedSearchAgent(it.create(ApiV2::class.java), ErrorResponseConverter(it)) }

    /**
     * Because the schedulers are trampolined, the view's callback has set received before
     * getFirstSavedAdsPage returns; the presenter is handed back so its page cursor can be checked
     * afterwards.
     */
    private fun firstPage(agent: SavedAdsAgent): Pair<SavedAdListState?, SavedAdsPresenter> {
        var received: SavedAdListState? = null
        val presenter = SavedAdsPresenter(agent)
        presenter.view = object : SavedAdsView {
            override fun handleSavedAdsListResponse(savedAdsListState: SavedAdListState) {
                received = savedAdsListState
            }
        }
        presenter.getFirstSavedAdsPage()
        return received to presenter
    }

    @Before
    fun runRequestsInPlace() {
        // Both schedulers become trampoline, making presenter and agent calls synchronous.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // A predicate that is always true removes every saved ad.
        backend.store.remove("saved_ads") { true }
        backend.store.remove("saved_searches") { true }
    }

    @Test
    fun markedAdsAreListedAndUnmarkingRemovesThem() {
        val agent = agent(signIn(backend))
        assertEquals(SuccessfulSaveAd, agent.saveAd(103).blockingGet())
        assertEquals(SuccessfulSaveAd, agent.saveAd(101).blockingGet())

        val (page, presenter) = firstPage(agent)
        // The first page lists the ads in the order they were saved, 103 then 101.
        assertEquals(listOf(103L, 101L), (page as SuccessfulSavedAdList).model!!.ads.map { it.listId })
        // A successful first page holding both ads leaves the presenter with no further page to
        // fetch.
        assertFalse(presenter.hasSavedAdsPage())

        assertEquals(SuccessfulDeleteAd, agent.deleteAd(103).blockingGet())
        // The light list is just the ids still saved.
        assertEquals(listOf(101L), agent.getLiteSavedAds().blockingGet())
    }

    @Test
    fun refusedCallsFailWithoutMovingTheCursor() {
        val signedOut = agent(null)
        assertEquals(FailedSaveAd, signedOut.saveAd(101).blockingGet())
        // A refused light list comes back as an empty list, not as an error.
        assertEquals(emptyList<Long>(), signedOut.getLiteSavedAds().blockingGet())

        val (page, presenter) = firstPage(signedOut)
        assertTrue(page is FailedSavedAdList)
        // The failed page leaves the presenter still reporting a page to fetch, as before the
        // call.
        assertTrue(presenter.hasSavedAdsPage())

        val agent = agent(signIn(backend))
        // After cleanup nothing is saved, so deleting 101 is refused; 999 is an ad the backend
        // does not know.
        assertEquals(FailedDeleteAd, agent.deleteAd(101).blockingGet())
        assertEquals(FailedSaveAd, agent.saveAd(999).blockingGet())
    }

    @Test
    fun savedSearchIsListedUnderItsNameAndDeleted() {
        val agent = searchAgent(signIn(backend))
        assertEquals(SuccessSaveSearch, agent.saveSearch("Bikes in Budapest", "q=bike&region=1").blockingGet())

        // single() fails the test unless exactly one search is saved.
        val saved = (agent.getSavedSearches().blockingGet() as SuccessSavedSearchList).list!!.single()
        assertEquals("Bikes in Budapest" to "q=bike&region=1", saved.queryName to saved.queryString)

        // A search is deleted by the queryId it was listed with.
        assertEquals(SuccessDeleteSearch, agent.deleteSavedSearch(saved.queryId).blockingGet())
        // After deletion the list is present and empty, not null.
        assertEquals(emptyList<Any>(), (agent.getSavedSearches().blockingGet() as SuccessSavedSearchList).list)
    }

    @Test
    fun refusedSearchCallsCarryTheServersMessage() {
        assertTrue(searchAgent(null).getSavedSearches().blockingGet() is FailedSavedSearchList)

        val agent = searchAgent(signIn(backend))
        // A blank name is refused, and the server's message is carried in errorMessage.
        assertEquals("A saved search needs a name and a query.",
            (agent.saveSearch(" ", "q=bike").blockingGet() as FailedSaveSearch).errorMessage)
        assertEquals("This search is not among the saved searches.",
            (agent.deleteSavedSearch(999).blockingGet() as FailedDeleteSearch).errorMessage)
    }
}
