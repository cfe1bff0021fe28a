/*
 * Builds a PrivacySettingsItemView from a themed application context and an empty attribute set,
 * then sets its properties directly and reads back its binding's views. A counting
 * PrivacySettingsListener shows how often the switch reports a change.
 */
package com.oblera.scm.evrezo.ui.account.view

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import accountaddress.PrivacySettingsListener
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account page's newsletter row: the switch carries the title and the state, a blank description
 * hides its line, and every change of the switch reaches the page's listener.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsItemViewTest {

    @Test
    fun switchChangesReachTheListenerAndBlankDescriptionHides() {
        // The item is inflated under the app's theme, which its layout's widgets are built for.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val item = PrivacySettingsItemView(context, Robolectric.buildAttributeSet().build())
        var updates = 0
        item.listener = object : PrivacySettingsListener {
            override fun onUpdate() {
                updates++
            }
        }
        item.title = "Newsletter"
        assertEquals("Newsletter", item.binding.privacySwitch.text.toString())
        // No description has been set yet, so its line starts out hidden.
        assertEquals(View.GONE, item.binding.viewDescription.visibility)

        item.description = "Offers by email"
        assertEquals(View.VISIBLE, item.binding.viewDescription.visibility)

        item.toggle = false
        item.binding.privacySwitch.performClick()
        // Both the assignment to toggle and the click count, so setting the state in code also
        // reaches the listener: 1 + 1 = 2.
        assertEquals(2, updates)

        item.toggleEnabled = false
        assertFalse(item.binding.privacySwitch.isEnabled)
    }
}
