/*
 * Calls AdverticumView.handleViewSourceResponse directly with answers built by answer, with no
 * network involved, and checks the visibility and text of the slot and its button.
 */
package hu.evrezo.components.adverticum.view

import android.view.View
import android.widget.Button
import hu.evrezo.components.adverticum.R
import hu.evrezo.components.adverticum.data.AdverticumResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A display-ad slot shows what the ad answer holds, and stays gone when there is none. */
@RunWith(RobolectricTestRunner::class)
class AdverticumViewTest {

    /**
     * Only the type and the text vary; every field after the click URL, apart from those two, is
     * null.
     */
    private fun answer(type: String?, text: String? = null) =
        AdverticumResponse("https://example.invalid/click", type, null, null, text, null, null, null, null, null)

    @Test
    fun textAdShowsItsButtonAndNoAnswerHidesTheSlot() {
        val slot = AdverticumView(RuntimeEnvironment.getApplication())

        slot.handleViewSourceResponse(answer("TEXT", "Kattints ide"))
        val button = slot.findViewById<Button>(R.id.adverticum_button)
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Kattints ide", button.text.toString())

        // A null answer after a shown one hides both the slot and its button.
        slot.handleViewSourceResponse(null)
        assertEquals(View.GONE, slot.visibility)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun typeMatchIsCaseSensitiveAndEmptyTextShowsNothing() {
        val slot = AdverticumView(RuntimeEnvironment.getApplication())

        // A freshly built slot, so these checks show that neither answer makes it visible.
        slot.handleViewSourceResponse(answer("text", "lower-case type"))
        assertEquals(View.GONE, slot.visibility)

        // With the matching type but an empty text, the slot still stays gone.
        slot.handleViewSourceResponse(answer("TEXT", ""))
        assertEquals(View.GONE, slot.visibility)
    }
}
