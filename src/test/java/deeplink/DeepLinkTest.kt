/*
 * Starts MainActivity under Robolectric with links and push extras and checks what it starts or
 * shows next, with BackendStub as the backend. launch builds a browsable VIEW intent and asks the
 * package manager which activity the manifest resolves it to. It asserts that this is
 * MainActivity, starts it through open and idles the main looper. open records each controller so
 * closeTheScreens can pause, stop and destroy all of them after the test. Results are read from
 * the next started activity, with or without a result, or from the fragment in content_frame.
 * signInApp comes first in the tests whose links need a signed-in user.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import about.AboutFragment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import app.insertad.InsertAdFragment
import app.ad.extras.MyAdsFragment2
import app.favourites.FavouriteAdsFragment
import app.orders2.OrderPayload
import app.orders2.OrderType
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.first

/** Deep links: MainActivity started with a link opens the screen the link names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Links are this base plus a path, so the host must be one the manifest's link filters accept,
     * or the resolve step in launch fails.
     */
    private val site = "https://www.marketplace.example/"

    /**
     * Tests that open several screens rely on this list so that the After method tears down each
     * of them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun closeTheScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Opens the link as the host does: the activity whose link filters in the manifest take it is started with it.
     * After a link's screen, MainActivity shows the drawer item the intent names (about here; home when none).
     */
    private fun launch(link: String, drawerItem: Int = R.id.drawer_about): MainActivity {
        // CATEGORY_BROWSABLE lets the intent match filters declared for links, and the drawer
        // extra is always set, by default to the about item, so fallback cases land on
        // AboutFragment.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", drawerItem)
        // resolveActivity gives null when nothing takes the link, and the !! turns that into a
        // failure here.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)
        // setClassName makes the intent explicit with the resolved component before the activity
        // is built from it.
        val activity = open(MainActivity::class.java, intent.setClassName(handler.packageName, handler.name))
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun adLinkOpensTheAdPage() {
        // The link path ends in _103.htm, and the started AdDetailActivity must carry LIST_ID 103;
        // the default 0 would show the extra is missing.
        val started = shadowOf(launch(site + "budapest/piros-bicikli_103.htm")).nextStartedActivity
        assertEquals("com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity", started.component!!.className)
        assertEquals(103L, started.getLongExtra("LIST_ID", 0))
    }

    @Test
    fun declarationLinkAsksASignedOutUserToSignInFirst() {
        // Signed out, the declaration link starts AuthenticationActivity for a result with request
        // code 200 instead of DeclarationActivity.
        val started = shadowOf(launch(site + "nyilatkozatok")).nextStartedActivityForResult
        assertEquals("com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity", started.intent.component!!.className)
        assertEquals(200, started.requestCode)
    }

    @Test
    fun webPageLinksOpenTheirPagesInTheWebView() {
        // The link carries a utm_source query, and the page loaded below has none, so the query is
        // dropped on the way to the WebView.
        val started = shadowOf(launch(site + "rolunk?utm_source=mail")).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val web = open(WebViewActivity::class.java, started)
        ShadowLooper.idleMainLooper()
        // The page comes from this machine's web page root, which serves it.
        val page = BackendStub.start().baseUrl() + "pages/www.marketplace.example/rolunk"
        // first finds the WebView in the view tree, and its shadow's last loaded URL must be the
        // page built from BackendStub's base URL, the host and the path.
        assertEquals(page, shadowOf(first(web.window.decorView, WebView::class.java)).lastLoadedUrl)
        // Fetches the same URL directly to show that BackendStub serves the page with the expected
        // title.
        assertTrue(URL(page).readText().contains("<title>Rólunk</title>"))
        web.finish()

        // A push's web page action: its address without a scheme is an https page of that host.
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("action", "web_url")
            .putExtra("action_web_url", "docs.marketplace.example/szabalyzat/").putExtra("action_web_title", "Rules")
        // The push intent names MainActivity directly with an action extra and no link, and
        // MainActivity passes it on to WebViewActivity.
        val rules = shadowOf(open(MainActivity::class.java, push)).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        val arguments = rules.getBundleExtra("EXTRAS_ARGUMENTS")!!
        // Both values travel inside the EXTRAS_ARGUMENTS bundle, not as top-level extras, and
        // comparing pairs checks them in one assertion.
        assertEquals("https://docs.marketplace.example/szabalyzat/" to "Rules", arguments.getString("ARG_URL") to arguments.getString("ARG_TITLE"))
    }


    @Test
    fun insertAdLinkAsksASignedOutUserToSignIn() {
        val started = shadowOf(launch(site + "ai/form")).nextStartedActivityForResult
        assertEquals("com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity", started.intent.component!!.className)
    }

    @Test
    fun unknownLinkFallsBackToTheDrawerItem() {
        // A site link of the account's pages that no route knows.
        val activity = launch(site + "fiok/ismeretlen")
        // No activity is started for the unknown link, so the drawer extra set by launch decides
        // the fragment.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is AboutFragment)
    }

    @Test
    fun insertAdDeclarationConversationAndPaymentLinksOpenTheirScreensForASignedInUser() {
        signInApp()
        // Signed in, ai/form swaps content_frame to InsertAdFragment inside MainActivity rather
        // than starting an activity, while the declaration link now starts DeclarationActivity.
        assertTrue(launch(site + "ai/form").supportFragmentManager.findFragmentById(R.id.content_frame) is InsertAdFragment)
        assertEquals(DeclarationActivity::class.java.name, shadowOf(launch(site + "nyilatkozatok")).nextStartedActivity.component!!.className)

        val conversation = shadowOf(launch(site + "fiok/postalada/789")).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
        // The last path segment 789 ends up in the channel id extra as "JFG:c-789".
        assertEquals("JFG:c-789", conversation.getStringExtra("intent_key_channel_id"))
        // A query on the link (a mail's tracking parameters) is no part of the conversation's id.
        val tracked = shadowOf(launch(site + "fiok/postalada/789?utm_source=mail")).nextStartedActivity
        assertEquals("JFG:c-789", tracked.getStringExtra("intent_key_channel_id"))
        // A chat notification's tap starts MainActivity with the channel and message it names.
        val tap = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("channel_id", "JFG:c-789").putExtra("message_id", "m-1")
        // The tap intent names both channel_id and message_id; here only the message id is
        // checked, under the extra intent_key_message_id.
        val fromPush = shadowOf(open(MainActivity::class.java, tap)).nextStartedActivity
        assertEquals("m-1", fromPush.getStringExtra("intent_key_message_id"))

        // The path number 42 becomes orderId and paymentId becomes transactionId; with
        // role=seller, equality on the whole OrderPayload also fixes its type as
        // PAYING_FOR_RETURN.
        val payment = shadowOf(launch(site + "szallitas/fizetes/42?paymentId=p-1&role=seller")).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, payment.component!!.className)
        assertEquals(OrderPayload(OrderType.PAYING_FOR_RETURN, orderId = 42, transactionId = "p-1"),
            payment.getParcelableExtra<OrderPayload>("ORDER_PAYLOAD_EXTRA"))
    }

    @Test
    fun drawerPageLinksOpenTheirPages() {
        signInApp()
        // A push's "my_ads" action: the own-ads page as the drawer's item shows it.
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("action", "my_ads")
        val ownAds = open(MainActivity::class.java, push)
        // The my_ads action is shown as a fragment, so the looper is idled before content_frame is
        // read.
        ShadowLooper.idleMainLooper()
        assertTrue(ownAds.supportFragmentManager.findFragmentById(R.id.content_frame) is MyAdsFragment2)
        // The favourites link starts no activity either; it swaps content_frame to
        // FavouriteAdsFragment.
        assertTrue(launch(site + "fiok/kedvencek").supportFragmentManager.findFragmentById(R.id.content_frame) is FavouriteAdsFragment)
    }

    @Test
    fun paymentLinkWithoutANumericOrderFallsBack() {
        // "abc" is not a number, so no OrderActivity starts, even with a paymentId, and the about
        // item set by launch shows instead.
        val payment = launch(site + "szallitas/fizetes/abc?paymentId=p-1")
        assertEquals(null, shadowOf(payment).nextStartedActivity)
        assertTrue(payment.supportFragmentManager.findFragmentById(R.id.content_frame) is AboutFragment)
    }
}
