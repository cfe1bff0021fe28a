/*
 * Drives the category selector with Robolectric against the data held by BackendStub. The first
 * test adds a second Furniture ad and opens the listing from the drawer. It taps the category
 * chip, then hands each CategorySelectorActivity result back by hand to the activity that started
 * it: first the top level, then the home screen. Last, it checks that the listing holds only that
 * category's ads. The second test starts the selector directly with a category id and expects it
 * to finish with the retry error toast. All waiting goes through settleUntil, whose block returns
 * non-null only once the awaited condition holds.
 */
package com.oblera.scm.evrezo.ui.category.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads3.AdItem
import app.category6.VerticalFragment
import com.google.android.material.navigation.NavigationView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.composeClick
import testing.texts
import testing.settleUntil

/**
 * The listing's category chip opens the category selector: its top level (without the verticals' roots), a group
 * whose only child is picked at once, the pick listed by the listing; an id the tree lacks closes it with an error.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategorySelectorActivityTest {

    companion object {
        /**
         * Runs once before any test in the class, so the backend URL property is already set when
         * MainActivity and the selector are first built.
         */
        @BeforeClass @JvmStatic fun pointTheAppAtTheBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Handle on the backend's stored records; the first test inserts an ad through it and removes
     * that ad again in its finally block.
     */
    private val backend = BackendStub.start()

    @Before
    fun composeDispatchers() = testing.resetComposeDispatchers()

    @Test
    fun pickedCategoryNarrowsTheListing() {
        // Added during the run: a second ad in Furniture.
        backend.store.insert("ads", backend.store.byField("ads", "list_id", "103").deepCopy().apply {
            // The copy keeps every other field of ad 103, its category included, and only gets its
            // own list id, ad id and subject; 970 is also the key the finally block deletes by.
            addProperty("list_id", 970); addProperty("ad_id", 970); addProperty("subject", "Oak table")
        })
        // The finally block removes the inserted ad even when an assertion fails, so later tests
        // see the ads collection as it was.
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = home.get()
            val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
            drawer.openDrawer(GravityCompat.START, false)
            // performIdentifierAction runs the menu item's selection handling as a tap on that
            // drawer entry would, with the drawer already open.
            activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
            // The listing the drawer shows once it has closed.
            val fragment = settleUntil(activity) {
                (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment)
                    ?.takeIf { !drawer.isDrawerOpen(GravityCompat.START) && ads(it).isNotEmpty() && !it.viewModel.uiState.value.isLoading }
            }

            // The chip is found by its visible text, so it must show the all-categories label
            // while no category is picked.
            composeClick(activity.window.decorView, activity.getString(R.string.all_categories_listing))
            // The selector is launched for a result; Robolectric only records the intent and
            // request code, so the selector is built from them by hand on the next line.
            val opened = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }
            val top = Robolectric.buildActivity(CategorySelectorActivity::class.java, opened.intent).setup()
            val rows = settleUntil(top.get()) { texts(top.get().window.decorView).takeIf { "Home and garden" in it } }
            // Everything on screen before the first all-categories text is dropped; the exact
            // equality then fails if any extra top-level row appears or the order changes.
            assertEquals(listOf("All categories", "Home and garden", "Leisure"), rows.drop(rows.indexOf("All categories")))

            // Home and garden opens its level, which holds one category besides the whole group: it is picked at once.
            row(top.get(), "Home and garden").performClick()
            // Read right after the click with no settling, so the row must start the next selector
            // synchronously.
            val next = shadowOf(top.get()).nextStartedActivityForResult
            val group = Robolectric.buildActivity(CategorySelectorActivity::class.java, next.intent).setup()
            // The group selector finishes with no tap of its own, which is the single-child case;
            // takeIf yields non-null only once isFinishing is true.
            settleUntil(group.get()) { group.get().isFinishing.takeIf { it } }
            // Each answer goes back under its own request code (both requests open the same screen).
            shadowOf(top.get()).callOnActivityResult(next.requestCode, shadowOf(group.get()).resultCode, shadowOf(group.get()).resultIntent)
            // Receiving the group's answer makes the top level finish too, so its own result, read
            // next, is what reaches the home screen.
            assertTrue(top.get().isFinishing)

            shadowOf(activity).callOnActivityResult(opened.requestCode, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent)
            // The order is part of the check: the inserted Oak table must come before the existing
            // Blue sofa.
            settleUntil(activity) { ads(fragment).takeIf { it == listOf("Oak table", "Blue sofa") } }
            // The listing's first chip must now carry the picked category's label instead of the
            // all-categories text.
            assertEquals("Furniture", fragment.viewModel.uiState.value.selectedChips.first().label())
            // Destroyed innermost first, the reverse of the order they were built in.
            group.destroy()
            top.destroy()
            home.destroy()
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong == 970L }
        }
    }

    @Test
    fun categoryTheTreeLacksClosesWithTheError() {
        // Started on its own, with no caller or request code; only its finishing and its toast are
        // checked.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CategorySelectorActivity::class.java)
            .putExtra("CATEGORY_ID", 9999)
        val selector = Robolectric.buildActivity(CategorySelectorActivity::class.java, intent).setup()
        settleUntil(selector.get()) { selector.get().isFinishing.takeIf { it } }
        // ShadowToast holds the latest toast shown, so this reads the error the selector raised
        // before it finished.
        assertEquals(selector.get().getString(R.string.retry_error), ShadowToast.getTextOfLatestToast())
        selector.destroy()
    }

    /**
     * Subjects of the ad rows only, in list order; filterIsInstance drops every other kind of row
     * in items.
     */
    private fun ads(fragment: VerticalFragment) =
        fragment.viewModel.uiState.value.items.filterIsInstance<AdItem>().map { it.ad.subject }

    /**
     * Depth-first search from the decor view for the first TextView whose text equals text
     * exactly; the !! fails the test when no view shows it.
     */
    private fun row(activity: Activity, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }
}
