package com.oblera.scm.evrezo.utils

import android.content.Context
import android.view.View
import android.widget.Button
import hu.evrezo.components.adverticum.R
import hu.evrezo.components.adverticum.view.AdverticumView
import hu.evrezo.components.privacy.PrivacyConsent
import hu.evrezo.components.privacy.di.PrivacySettingsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import testing.idleUntil

/** The display-ad slots as the list and ad pages ask for them, in the Hilt application against the ad server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GeneralAdverticumManagerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetTheUserId() {
        app.getSharedPreferences("adverticum", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /** Asks for the slot of a view (li, av, ...) until the slot shows what is awaited; the requests it made to the ad server. */
    private fun ask(view: String, category: Int, slot: AdverticumView, shown: (AdverticumView) -> Boolean): List<String> {
        val before = BackendStub.start().log().size
        GeneralAdverticumManager(app).getAdverticum(view, category, 0, slot)
        idleUntil(10) { shown(slot) }
        return BackendStub.start().log().drop(before).filter { it.contains("/adverticum/") }
    }

    private fun showing(text: String): (AdverticumView) -> Boolean = { it.visibility == View.VISIBLE && it.buttonText() == text }

    private val hidden: (AdverticumView) -> Boolean = { it.visibility == View.GONE }

    private fun AdverticumView.buttonText() = findViewById<Button>(R.id.adverticum_button).text.toString()

    @Test
    fun adPageAndListSlotsShowTheirZonesBannersForOneUser() {
        val adPage = AdverticumView(app)
        // An ad page's category with no zone of its own takes the view's default zone.
        assertEquals(listOf("GET /adverticum/iaur", "POST /adverticum/ia"), ask("av", 2020, adPage, showing("Car insurance in a minute")))
        assertEquals(View.VISIBLE, adPage.visibility)
        assertEquals("Car insurance in a minute", adPage.buttonText())

        // The kept user id is asked for once; the list zone's banners take turns.
        val list = AdverticumView(app)
        assertEquals(listOf("POST /adverticum/ia"), ask("li", 0, list) { it.buttonText().isNotEmpty() })
        val first = list.buttonText()
        ask("li", 0, list) { it.buttonText() != first }
        assertEquals(View.VISIBLE, list.visibility)
        assertNotEquals(first, list.buttonText())
    }

    @Test
    fun refusedTargetingAsksNothingAndAViewWithoutZoneHidesTheSlot() {
        val slot = AdverticumView(app)
        ask("av", 0, slot, showing("Car insurance in a minute"))
        forgetTheUserId()
        val privacy = PrivacySettingsModule.provideSharedPreference(app)
        privacy.edit().putBoolean(PrivacyConsent.Targeted.name, false).commit()
        try {
            // Without targeting and a kept user id, no request is made and the banner goes.
            assertEquals(emptyList<String>(), ask("av", 0, slot, hidden))
            assertEquals(View.GONE, slot.visibility)
        } finally {
            privacy.edit().remove(PrivacyConsent.Targeted.name).commit()
        }

        ask("av", 0, slot, showing("Car insurance in a minute"))
        // No zone for the view: the server has no banner for it and the slot hides.
        assertEquals("POST /adverticum/ia", ask("seller_page", 0, slot, hidden).last())
        assertEquals(View.GONE, slot.visibility)
    }
}
