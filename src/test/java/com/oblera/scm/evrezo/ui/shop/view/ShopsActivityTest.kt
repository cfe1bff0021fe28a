/*
 * Checks the shops screen for the general shop type against BackendStub: first the list's order
 * and content, then a search typed into the toolbar's field. The private settle helper idles the
 * main looper and forces a 1080 by 1920 measure and layout. It repeats this until a predicate on
 * the visible texts holds and then returns those texts, so each assertion reads the rows as drawn.
 */
package com.oblera.scm.evrezo.ui.shop.view

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.shops2.ShopType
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
import testing.texts
import testing.idleUntil

/** The shop list in the Hilt application against the backend stand-in's shops. */
@RunWith(RobolectricTestRunner::class)
class ShopsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private fun settle(activity: ShopsActivity, done: (List<String>) -> Boolean): List<String> {
        // Drawn once the list has laid out its rows.
        idleUntil(10, { shadowOf(Looper.getMainLooper()).idle(); activity.binding.root.measure(1080, 1920); activity.binding.root.layout(0, 0, 1080, 1920) }) {
            done(texts(activity.window.decorView))
        }
        return texts(activity.window.decorView)
    }

    @Test
    fun listsTheShopsOfItsTypeAndSearchesThemByName() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopsActivity::class.java).putExtra("SHOP_TYPE", ShopType.GENERAL)
        val controller = Robolectric.buildActivity(ShopsActivity::class.java, intent).setup()
        val activity = controller.get()

        // The paid shop first; the job advertisers are another list.
        val shown = settle(activity) { "Garden World" in it }
        // indexOf gives -1 for a missing name, so the range check fails if either shop is absent
        // or Bike Corner does not come before Garden World.
        assertTrue(shown.toString(), shown.indexOf("Bike Corner") in 0 until shown.indexOf("Garden World"))
        assertFalse("City Jobs" in shown)

        val field = activity.binding.toolbar.getBinding().searchFieldText
        field.setText("GARDEN")
        // The query is submitted through the IME search action, as a keyboard's search key would
        // submit it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait ends once Bike Corner is gone, so the filtered list has been drawn.
        val found = settle(activity) { "Bike Corner" !in it }
        // The search word matches names in any case.
        assertTrue(found.toString(), "Garden World" in found && "Bike Corner" !in found)
        controller.pause().stop().destroy()
    }
}
