/*
 * Runs MultiSelectFilterActivity under Robolectric with an intent carrying a label, a field key
 * and three unticked options, then follows one selection from start to end. The test ticks a
 * checkbox and sees a chip appear, types into the dropdown to narrow the list, then confirms and
 * reads the result intent. The main looper is idled after each UI change, before the chip list or
 * the checkbox list is read again.
 */
package com.oblera.scm.evrezo.ui.multiselectfilter.view

import android.app.Activity
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import app.model.MultiCheckboxItem
import com.google.android.material.chip.Chip
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.texts

/**
 * The search form's multi-select parameter screen, opened as the form opens it: a ticked option shows as a chip,
 * the toolbar's text narrows the options, the confirm button hands the ticked options back under the field's key.
 */
@RunWith(RobolectricTestRunner::class)
class MultiSelectFilterActivityTest {

    @Test
    fun tickedOptionsGoBackUnderTheFieldsKey() {
        // Keys 1 to 3 go with the three labels, and the result is checked by key, so ticking
        // Diesel must come back as key 2.
        val options = arrayListOf(
            MultiCheckboxItem("1", "Petrol", false, ""), MultiCheckboxItem("2", "Diesel", false, ""),
            MultiCheckboxItem("3", "Electric", false, ""),
        )
        // The field key sent here is the one the result intent is expected to repeat under the
        // same extra name.
        val intent = Intent(RuntimeEnvironment.getApplication(), MultiSelectFilterActivity::class.java)
            .putExtra("MULTI_SELECT_AD_PARAMETER_LABEL", "Fuel").putExtra("selector_field_key", "fuel")
            .putParcelableArrayListExtra("MULTI_SELECT_ITEMS", options)
        // setup() takes the activity through create, start and resume to visible, so the lists are
        // laid out before getChildAt is used.
        val controller = Robolectric.buildActivity(MultiSelectFilterActivity::class.java, intent).setup()
        val screen = controller.get()
        val boxes = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.checkBoxList)
        // The children are read in position order, so this also checks that the options keep the
        // order they were passed in.
        assertEquals(listOf("Petrol", "Diesel", "Electric"), (0 until boxes.childCount).map { (boxes.getChildAt(it) as CheckBox).text.toString() })

        (boxes.getChildAt(1) as CheckBox).performClick()
        // Idles the looper so the chip list shows the tick before its children are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chips = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chipList)
        assertEquals(listOf("Diesel"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        // The toolbar's text keeps only the options whose label holds it.
        screen.findViewById<AutoCompleteTextView>(R.id.dropdown).setText("tri")
        // Only "Electric" contains "tri"; neither "Petrol" nor "Diesel" does, so one row is left.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Electric"), (0 until boxes.childCount).map { (boxes.getChildAt(it) as CheckBox).text.toString() })

        // Confirm runs while the ticked Diesel row is filtered out of view.
        screen.findViewById<android.view.View>(R.id.confirmButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent
        assertEquals("fuel", answer.getStringExtra("selector_field_key"))
        // Key 2 still comes back although its row is hidden, so the selection outlives the text
        // filter, and the unticked options are left out.
        assertEquals(listOf("2"), answer.getParcelableArrayListExtra<MultiCheckboxItem>("MULTI_SELECT_SELECTED_ITEMS")!!.map { it.key })
        // Destroys the activity so it does not stay alive after the test.
        controller.destroy()
    }
}
