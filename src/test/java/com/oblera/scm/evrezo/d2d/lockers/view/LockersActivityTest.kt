/*
 * Drives the locker picker end to end under Robolectric. A class-level hook points the backend URL
 * property at BackendStub before any activity is built. The test then starts LockersActivity with
 * the intent from its newInstance factory and waits for the list to load. It types a query into
 * the toolbar's filter field and clicks the one row left. Finally it checks that the activity
 * finishes with RESULT_OK and a parcelable PackagePoint extra for that locker.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import delivery2.PackagePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.idleUntil

/** The locker picker the order form opens: the provider's point list from the stand-in, filtered, a locker picked. */
@RunWith(RobolectricTestRunner::class)
class LockersActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theSenderFiltersFoxPostsLockersAndPicksOne() {
        val intent = LockersActivity.newInstance(RuntimeEnvironment.getApplication(), FoxPost, "foxpost")
        val controller = Robolectric.buildActivity(LockersActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.d2d_lockers_list)
        // idleUntil keeps running queued work until the adapter holds the stub's two lockers for
        // this provider; the assertion fails if that never happens.
        assertTrue(idleUntil(10) { list.adapter!!.itemCount == 2 })

        // The toolbar's filter keeps the lockers whose text holds the query.
        activity.findViewById<FilterableToolbar>(R.id.toolbar).binding.dropdown.setText("Allee")
        // Runs the work the text change posted, so the item count reflects the query before it is
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals(1, list.adapter!!.itemCount)
        // Without a measure and layout pass the list has no view holder for position 0, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result is read with the activity's own extra key, the same constant a caller of the
        // picker uses.
        val point = shadowOf(activity).resultIntent.getParcelableExtra<PackagePoint>(LockersActivity.SELECTED_PACKAGE_POINT_EXTRA)!!
        assertEquals(listOf("hu1002", "FoxPost Allee", "1117"), listOf(point.id, point.name, point.zipCode))
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
