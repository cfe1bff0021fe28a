package com.oblera.scm.evrezo.ui.activity

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment
import com.oblera.scm.evrezo.ui.fragment.AdListFragment
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.all
import testing.idleUntil
import testing.texts

/**
 * The older favourites' saved searches (MyFavouritesActivity, as IntentsCreator opens it): the stand-in's saved search
 * is listed, run again to its list, whose row opens the saved search's ad page (RemoteDetailSavedSearchResultActivity),
 * and deleted from the list and the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SavedSearchesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeAndForget() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        backend.store.remove("saved_searches") { it.get("query_id").asLong == 901L }
        ObjectCacheUtil.get().write(null)
        M.getAccountManager().signOut()
    }

    @Test
    fun aSavedSearchIsListedRunAgainToAnAdPageAndDeleted() {
        signInOlderApp(backend)
        backend.store.insert("saved_searches", JsonParser.parseString(
            """{"account_id": 1, "query_id": 901, "query_name": "Vehicles", "query_string": "&cg=2000&sp=0",
               "mail_period_type": 0}""").asJsonObject)
        val favourites = Robolectric.buildActivity(MyFavouritesActivity::class.java,
                IntentsCreator.createMyFavouritesActivity(RuntimeEnvironment.getApplication())).setup().also { opened += it }
        val root = favourites.get().window.decorView
        assertTrue(idleUntil(10) { texts(root).contains("Vehicles") })
        val row = all(root, TextView::class.java).first { it.text == "Vehicles" }.parent as View
        row.performClick()

        val started = shadowOf(favourites.get()).nextStartedActivity
        val list = Robolectric.buildActivity(FilteredRemoteListActivity::class.java, started).setup().also { opened += it }
        val manager = M.getActiveFilteredAdListManager(list.get())
        assertTrue(idleUntil(10) { manager.list.map { (it as Ad).subject }.sorted() == listOf("Red city bike", "Red hatchback") })
        val bar = list.get().supportFragmentManager.findFragmentByTag(ActionBarFragment.TAG)!!
        val rows = (bar.childFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") as AdListFragment).listView
        assertTrue(idleUntil(10) { rows.childCount > 0 })
        val position = manager.list.indexOfFirst { (it as Ad).subject == "Red hatchback" }
        rows.performItemClick(rows.adapter.getView(position, null, rows), position, rows.adapter.getItemId(position))

        val adPage = shadowOf(list.get()).nextStartedActivity
        assertEquals(RemoteDetailSavedSearchResultActivity::class.java.name, adPage.component!!.className)
        val page = Robolectric.buildActivity(RemoteDetailSavedSearchResultActivity::class.java, adPage).setup().also { opened += it }
        assertTrue(idleUntil(10) { texts(page.get().window.decorView).contains("Red hatchback") })

        row.findViewById<View>(R.id.saved_search_delete).performClick()
        assertTrue(idleUntil(10) {
            backend.store.find("saved_searches") { it.get("query_id").asLong == 901L }.isEmpty() && !texts(root).contains("Vehicles")
        })
    }
}
