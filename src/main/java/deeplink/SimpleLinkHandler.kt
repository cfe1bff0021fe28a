package deeplink

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account2.AccountFragment
import app.ad.extras.MyAdsFragment2
import app.drawer.OrdersFragment
import app.favourites.FavouriteAdsFragment
import app.home.HomeFragment
import app.pushsettings.NotificationSettingsFragment
import app.ui.fragment.SavedSearchFragment

/**
 * The links that open one of the main screen's drawer pages (the first commit lacks the class; the
 * activity component builds kinds 0 to 6): the push actions and account paths the older deep link
 * code routed (DeepLinkIntentUtils), each shown as the page NavigationView shows for its item. No
 * kind matches the bare "/fiok/" prefix, which the conversation links ("/fiok/postalada") also carry.
 */
class SimpleLinkHandler(private val kind: Int) : DeepLinkHandler() {

    override fun matches(intent: Intent): Boolean {
        val action = intent.getStringExtra("action").orEmpty()
        val data = intent.dataString
        // Inferred from its callers: which kind opens which page, on which action or path.
        return when (kind) {
            0 -> action == "retention"
            1 -> action == "favourite_ads" || data?.contains("/fiok/kedvencek") == true
            2 -> data?.contains("/fiok/kedvenc_keresesek") == true
            // The account page itself: the path ends at "/fiok", with or without a query.
            3 -> action == "account" || data?.substringBefore("?")?.trimEnd('/')?.endsWith("/fiok") == true
            4 -> action == "push_notification_settings" || data?.contains("/fiok/hirlevel") == true
            5 -> action == "d2d_tracking"
            else -> action == "my_ads"
        }
    }

    override fun createFragment(intent: Intent): Fragment = when (kind) {
        0 -> HomeFragment()
        1 -> FavouriteAdsFragment()
        2 -> SavedSearchFragment()
        3 -> AccountFragment()
        4 -> NotificationSettingsFragment()
        // As the drawer's orders item opens it: without a payment status check.
        5 -> OrdersFragment().apply {
            arguments = Bundle().apply { putBoolean("GET_PAYMENT_STATUS_EXTRA", false) }
        }
        else -> MyAdsFragment2()
    }

    override fun createIntent(intent: Intent): Intent? = null
}
