/*
 * Fills LockersAdapter with two lockers, one of them without a name. It then checks that
 * filterList matches on name or city regardless of case, can leave the list empty, and restores
 * the full list on a blank query.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sender finds a locker in the list by typing part of its name or address. */
@RunWith(RobolectricTestRunner::class)
class LockersAdapterTest {

    @Test
    fun filterMatchesNameOrAddressIgnoringCase() {
        val adapter = LockersAdapter {}
        adapter.setItems(
            listOf(
                Locker("1", "Westend", "1062", "Budapest", "Váci út 1", null, null),
                Locker("2", null, "6720", "Szeged", "Kárász u. 5", null, null),
            )
        )
        // "szeged" can only match the second locker through its city, since that locker's name is
        // null.
        adapter.filterList("szeged")
        assertEquals(1, adapter.itemCount)
        assertEquals("2", adapter.getItem(0)?.shopId)
        adapter.filterList("WEST")
        assertEquals("1", adapter.getItem(0)?.shopId)
        adapter.filterList("Debrecen")
        assertTrue(adapter.isListEmpty())
        // A whitespace-only query acts as no filter, and both lockers come back.
        adapter.filterList(" ")
        assertEquals(2, adapter.itemCount)
    }
}
