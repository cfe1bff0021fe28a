/*
 * Opens the seeded sofa discussion with the shared helper and waits until its fragment holds the
 * loaded ad. It then taps the ad header and checks that the started ad page shows the ad's title
 * and seller. The same ad is then passed to IntentsCreator to check the older screen's own ad
 * page. Every activity built goes into opened, and cleanUp closes them newest first before signing
 * out.
 */
package com.oblera.scm.evrezo.features.chat.discussion.view

import android.view.View
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.chat.messagecenter.view.openTheSofaDiscussion
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.ui.activity.AdDetailFromDiscussionActivity
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.idleUntil
import testing.texts

/** A discussion's ad page, opened from the discussion's ad header, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class DiscussionAdPageTest {

    companion object {
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            // Set before any activity is built, so the app talks to this stub.
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * Filled in opening order, so reversing it closes the ad pages before the screens that opened
     * them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun cleanUp() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        M.getAccountManager().signOut()
    }

    /** Opens [page] and waits until view.json's answer (the seller) is shown; gives its texts. */
    private fun shown(page: ActivityController<*>): List<String> {
        // The controller is added before the wait, so cleanUp still closes it if the wait fails.
        opened += page.setup()
        val name = page.get().findViewById<TextView>(R.id.detail_vendor_name)
        // The seller name becomes non-empty only once the ad's details have arrived.
        assertTrue(idleUntil(10) { name.text.isNotEmpty() })
        return texts(page.get().window.decorView)
    }

    @Test
    fun theDiscussionsAdHeaderOpensTheAdsPage() {
        val discussion = openTheSofaDiscussion(backend, opened)
        val fragment = discussion.supportFragmentManager.fragments.filterIsInstance<DiscussionFragment>().single()
        // The discussion asks view.json for its ad as it resumes; the header opens the ad once that answer is in.
        val loaded = DiscussionFragment::class.java.getDeclaredField("viewApiResponseModel").apply { isAccessible = true }
        // The field is private and is read by reflection; advancing the clock lets the request
        // sent on resume and its callbacks run.
        assertTrue(idleUntil(10, advanceClock) { loaded.get(fragment) != null })

        discussion.findViewById<View>(com.oblera.scm.evrezo.R.id.msg_header).performClick()
        val started = shadowOf(discussion).nextStartedActivity
        assertEquals(AdDetailFromNonListingActivity::class.java.name, started.component!!.className)
        // The started intent is built as an activity, so the page gets exactly the extras the
        // header set.
        val page = shown(Robolectric.buildActivity(AdDetailFromNonListingActivity::class.java, started))
        assertTrue(page.toString(), page.containsAll(listOf("Blue sofa", "Anna Kovacs")))

        // The older discussion screen's header hands the same ad to its host, which opens its own ad page.
        val ad = started.getBundleExtra("EXTRAS_ARGUMENTS")!!.getParcelable<ViewApiResponseModel>("AD_CONTENT")!!
        // Built from the ad the header put under EXTRAS_ARGUMENTS and AD_CONTENT.
        val older = IntentsCreator.createAdPagerIntent(discussion, ad)
        assertEquals(AdDetailFromDiscussionActivity::class.java.name, older.component!!.className)
        // Passes through the same wait as the first page, so both pages are checked only after
        // their details loaded.
        val olderPage = shown(Robolectric.buildActivity(AdDetailFromDiscussionActivity::class.java, older))
        assertTrue(olderPage.toString(), olderPage.containsAll(listOf("Blue sofa", "Anna Kovacs")))
    }
}
