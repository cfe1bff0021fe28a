/*
 * Drives the own-ads list into the promotion screen and through it, against BackendStub's server
 * and store. Each test calls openScreen first. It seeds ad 9301 for account 1, signs in, opens the
 * own-ads list, clicks that row's extra-services button and builds ExtraServicesActivity from the
 * intent the click started. The tests then flip switches and read the in-app basket through
 * basket, waiting with settle for asynchronous work. Every controller a test builds goes into
 * opened, so cleanUp can destroy it before deleting the seeded and created rows and emptying the
 * basket.
 */
package com.oblera.scm.evrezo.ui.extraservices.view

import android.view.View
import app.ads3.FeatureType
import app.di.NetworkComponent
import app.screen.continuation.SubscriptionRegistry
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import navigation.DrawerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.idleUntil
import testing.settle
import testing.shownText

/** A my-ads row's extra-services button opens the promotion screen with the stand-in's offers for the ad. */
@RunWith(RobolectricTestRunner::class)
class ExtraServicesActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            // Set in @BeforeClass so the URL is already in place when the application, and the
            // graph that reads it, is built for the first test.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val store = BackendStub.start().store
    /**
     * Every ActivityController a test builds, in build order; cleanUp pauses, stops and destroys
     * each one before the store rows go.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * This is a getter, evaluated again on every read from the current application's generated
     * component, so each read reaches the basket of the application the running test uses.
     */
    private val basket get() = ((RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent)
        .phoneMapperProvider.get() as SubscriptionRegistry

    @After
    fun cleanUp() {
        opened.forEach { it.pause().stop().destroy() }
        // Removes the ad, basket and payment rows made for list 9301 and account 1. Without this,
        // a later test's single() and isNotEmpty checks would also count rows left by earlier
        // tests.
        store.remove("ads") { it.get("list_id").asLong == 9301L }
        store.remove("basketItems") { it.get("list_id").asLong == 9301L }
        store.remove("payments") { it.get("account_id").asLong == 1L }
        basket.clearBasket()
    }

    /** The row of the own-ads list that shows [title]. */
    private fun row(root: View, title: String): View {
        // Without the title on screen, the AssertionError lists every shown text to help locate
        // the mismatch.
        var view: View = shownText(root, title) ?: throw AssertionError("no \"$title\" in ${texts(root)}")
        // Climbs parents from the title's view to the first ancestor that contains the
        // extra-services button, taken as the row.
        while (view.findViewById<View>(R.id.my_ad_extra_services) == null) view = view.parent as View
        return view
    }

    /** The promotion screen, opened from the own-ads row of the signed-in user's ad "Garden bench", once it shows the offers. */
    private fun openScreen(more: String = ""): ExtraServicesActivity {
        // more is spliced in right after the body member and must end with its own comma, as in
        // the images member passed below; left out, the ad has only the fixed members.
        store.insert("ads", JsonParser.parseString(
            "{\"ad_id\": 9301, \"list_id\": 9301, \"account_id\": 1, \"subject\": \"Garden bench\", \"body\": \"Teak.\",$more" +
                " \"category\": {\"id\": 3010, \"name\": \"Furniture\"}, \"price\": {\"value\": 20000, \"label\": \"20 000 Ft\"}," +
                " \"region\": {\"value\": \"1\", \"label\": \"Budapest\"}}").asJsonObject)
        signInApp()
        // Opens MainActivity on DrawerNavigator's intent for the own-ads drawer item, so the list
        // is the first thing shown.
        val list = Robolectric.buildActivity(MainActivity::class.java,
            DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_own_ads)).also { opened += it }.setup().get()
        settle { "Garden bench" in texts(list.window.decorView) }
        row(list.window.decorView, "Garden bench").findViewById<View>(R.id.my_ad_extra_services).performClick()
        // nextStartedActivity takes the intent off the queue; the screen below is built from that
        // same intent, so it gets whatever the row put in it.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(ExtraServicesActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(ExtraServicesActivity::class.java, started).also { opened += it }.setup().get()
        // The offers load asynchronously; waiting for the bump title keeps callers from reading a
        // screen without them.
        settle { "Bump to the top" in texts(screen.window.decorView) }
        return screen
    }

    @Test
    fun theOffersComeFromTheStandInAndAChosenOneIsPaidUnpaidSoTheAdStaysUnpromoted() {
        val screen = openScreen()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), "390 Ft" in shown && "Garden bench" in shown)

        // The bump goes into the basket; paying opens the payment screen.
        screen.binding.highlightItemBump.binding.highlightItemSwitch.performClick()
        // The switch fills the basket asynchronously; paying before the bump is in would take the
        // empty-basket path checked in the next test.
        settle { basket.getBasket()?.items?.get(9301L)?.any { it.featureType == FeatureType.BUMP } == true }
        screen.binding.buttonPay.performClick()
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PayActivity::class.java.name, started.component!!.className)

        // The payment screen takes the chosen bump into the stand-in's basket; a card payment answers unpaid.
        val pay = Robolectric.buildActivity(PayActivity::class.java, started).also { opened += it }.setup().get()
        val root = pay.window.decorView
        // Waits for both the basket row in the store and the shown price, so paying does not start
        // on a half-loaded payment screen.
        settle { store.find("basketItems") { it.get("list_id").asLong == 9301L }.isNotEmpty() && "390 Ft" in texts(root) }
        // Selects the spinner entry at index 2 without animation; idling the main looper next lets
        // the selection reach its listener before the pay click.
        root.findViewById<android.widget.Spinner>(R.id.include_spinner_spinner)!!.setSelection(2, false)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        root.findViewById<View>(R.id.payButton)!!.performClick()
        val unpaid = "The payment was not completed: the payment service answered unpaid."
        settle { unpaid in texts(root) }
        assertTrue(texts(root).toString(), unpaid in texts(root))
        // single() also requires exactly one payment row for account 1, which holds only because
        // cleanUp deletes them after each test.
        assertEquals("unpaid", store.find("payments") { it.get("account_id").asLong == 1L }.single().get("status").asString)
        // An unpaid payment must leave the stored ad with no features member.
        assertFalse(store.byField("ads", "list_id", "9301")!!.has("features"))
    }

    @Test
    fun payingWithNothingChosenSaysTheBasketIsEmpty() {
        val screen = openScreen()
        screen.binding.buttonPay.performClick()
        // Waits for any toast at all; the assertion then checks that it is the empty-basket text.
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }

        assertEquals(screen.getString(R.string.empty_basket), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No payment screen was started, and the promotion screen stays open.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theRibbonSwitchPutsTheRibbonInTheBasketWithItsType() {
        val screen = openScreen()
        screen.binding.highlightItemUrgent.binding.highlightItemSwitch.performClick()
        settle { basket.getBasket()?.items?.get(9301L)?.any { it.featureType == FeatureType.URGENT } == true }

        // single requires the switch to have added exactly one URGENT item for the ad.
        val ribbon = basket.getBasket()!!.items[9301L]!!.single { it.featureType == FeatureType.URGENT }
        assertEquals(screen.getString(R.string.value_highlight), ribbon.featureParameters?.urgentType?.value)
    }

    @Test
    fun theScreenRebuiltOverChosenPromotionsComesToRest() {
        // Adds an images member to the seeded ad through openScreen's more parameter.
        val screen = openScreen(" \"images\": [{\"id\": \"m9301\", \"name\": \"bench.png\", \"url\": \"images/blue-sofa.png\"}],")
        // The set of feature types the basket holds for ad 9301; empty when the basket or the ad's
        // entry is missing.
        val chosen = { basket.getBasket()?.items?.get(9301L).orEmpty().map { it.featureType }.toSet() }
        screen.binding.highlightItemGallery.binding.highlightItemSwitch.performClick()
        settle { FeatureType.GALLERY in chosen() }
        screen.binding.highlightItemUrgent.binding.highlightItemSwitch.performClick()
        settle { FeatureType.URGENT in chosen() }
        screen.binding.highlightItemBump.binding.highlightItemSwitch.performClick()
        settle { FeatureType.BUMP in chosen() }

        // Nothing more is asked of the basket once the screen shows the three: the main looper comes to stay idle.
        assertTrue(idleUntil(5) { Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).isIdle })
        // Exactly the three chosen types, none lost or added while the screen rebuilt.
        assertEquals(setOf(FeatureType.GALLERY, FeatureType.URGENT, FeatureType.BUMP), chosen())
    }
}
