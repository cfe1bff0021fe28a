package about

import android.content.Intent
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import app.dispatch5.PreferencesManager
import androidx.appcompat.app.AppCompatDelegate
import app.links.PlatformPrivacyLink
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import q20.DialogThemeFragment
import q20.ThemePreference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.texts
import testing.idleUntil

/**
 * About: the drawer's item opens the about screen, whose switch is kept, whose mail and store links go to the host,
 * whose privacy link opens the web page screen, and whose theme choice is kept.
 */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun switchIsKeptAndLinksHandIntentsToTheHost() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_about)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val about = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as AboutFragment
        assertTrue(texts(about.requireView()).toString(), "Version 6.34.0" in texts(about.requireView()))

        // The high-resolution switch starts on and is kept off once tapped.
        assertTrue(about.binding.hdImageSwitch.isChecked)
        about.binding.hdImageSwitch.performClick()
        val preferences = (about.presenter.preferences as PreferencesManager).preferences
        assertFalse(preferences.getBoolean("HIGH_RES_IMAGE_ON_MOBILE_NET", true))

        // Customer service: a mail to the service, through a chooser limited to mail apps.
        shadowOf(activity).clearNextStartedActivities()
        about.binding.customerServiceButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.selector!!.dataString)
        assertEquals(listOf("customer-service@marketplace.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // Rate the app: the store's page of this package.
        about.binding.rateAppButton.performClick()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Activities of other tests that were never destroyed stay among AppCompat's delegates, which a theme change recreates. */
    @Before
    fun forgetOtherTestsActivities() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun followTheSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        RxJavaPlugins.reset()
    }

    @Test
    fun privacyLinkOpensTheWebPageAndTheThemeChoiceIsKept() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_about)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val about = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as AboutFragment

        shadowOf(activity).clearNextStartedActivities()
        about.binding.privacyButton.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(PlatformPrivacyLink.platformPrivacy.url, page.getBundleExtra("EXTRAS_ARGUMENTS")!!.getString("ARG_URL"))

        about.binding.buttonChangeTheme.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = about.childFragmentManager.findFragmentByTag("a") as DialogThemeFragment
        val choices = dialog.binding.d
        assertEquals(R.id.radioButtonThemeSystem, choices.checkedRadioButtonId)
        // The choice is saved on Rx's IO scheduler (here in place) and applied on the main looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        choices.check(R.id.radioButtonThemeDark)
        idleUntil(5) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val preferences = (about.presenter.preferences as PreferencesManager).preferences
        assertEquals(ThemePreference.DARK.ordinal, preferences.getInt("theme_preference", 0))
    }
}
