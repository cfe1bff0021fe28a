/*
 * Sets up the action bar and handles its item clicks for many screens through one MenuProvider,
 * where the integer kind chooses how target is cast and what runs. In onCreateMenu, most fragment
 * kinds go through populateActionBar to drop any custom view and show a title string. Kinds 6 and
 * 11 inflate their own custom views instead, and kind 11 also inflates a listing menu whose
 * insert-ad item it hides for guest accounts. In onMenuItemSelected, kinds 0 and 13 handle back
 * navigation, kind 1 shows the finish-edit dialog, kind 11 handles insert-ad, and any kind above
 * 13 toggles the main drawer. Each branch casts target without checking, so a kind paired with the
 * wrong target throws ClassCastException.
 */
package app.navigation

import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import account3.AccountType
import app.analytics2.AdInsertionButtonClick
import app.auth.AuthIntents
import app.insertad.InsertAdFragment
import app.ui.fragment.SavedSearchFragment
import ui.editad.EditAdFragment
import app.ui.util.showInNavigation
import app.account2.AccountFragment
import app.favourites.FavouriteAdsFragment
import app.messaging.ui.MailDrawerFragment
import app.home.HomeFragment
import app.ad.extras.MyAdsFragment
import app.drawer.OrdersFragment
import app.pushsettings.NotificationSettingsFragment
import app.category6.VerticalFragment as ListingFragmentPlaceholder
import about.AboutFragment

/**
 * Menu provider shared by several activities and fragments; [kind] tells which screen [target] is.
 */
class ActivityMenuProvider(
    val kind: Int,
    val target: Any
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            // Kinds 0 and 1, and any kind above 12, add no items and leave the action bar as it
            // is.
            0 -> {

            }
            1 -> {

            }
            2 -> {
                (target as SavedSearchFragment).populateActionBar(R.string.drawer_menu_saved_searches)
            }
            3 -> {
                (target as AccountFragment).populateActionBar(R.string.drawer_menu_account)
            }
            4 -> {
                (target as FavouriteAdsFragment).populateActionBar(R.string.drawer_menu_favourite_ads)
            }
            5 -> {
                (target as MailDrawerFragment).populateActionBar(R.string.drawer_menu_mail)
            }
            6 -> {
                (target as HomeFragment).run {
                    // requireActivity throws if the fragment is detached, and the cast fails if
                    // the host is not an AppCompatActivity; a null action bar just skips the
                    // setup.
                    val supportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
                    if (supportActionBar != null) {
                        // rootFrame is given only as the parent for layout params; with
                        // attachToRoot false the view is not added to the frame but becomes the
                        // action bar's custom view.
                        val actionViewHomeToolbar = layoutInflater.inflate(
                            R.layout.actionbar_home,
                            binding.rootFrame,
                            false
                        )
                        supportActionBar.customView = actionViewHomeToolbar
                        // do not show title
                        supportActionBar.title = null
                    }
                }
            }
            7 -> {
                (target as MyAdsFragment).populateActionBar(R.string.drawer_menu_own_ads)
            }
            8 -> {
                (target as OrdersFragment).populateActionBar(R.string.my_orders_title)
            }
            9 -> {
                (target as InsertAdFragment).populateActionBar(R.string.add_ad)
            }
            10 -> {
                (target as NotificationSettingsFragment).populateActionBar(R.string.drawer_menu_push_settings)
            }
            11 -> {
                (target as ListingFragmentPlaceholder).run {
                    val supportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.title = null
                        // Inflating with a null parent leaves the view without usable layout
                        // params, which is why WRAP_CONTENT params centred by gravity are built
                        // and assigned just below.
                        supportActionBar.customView = layoutInflater.inflate(R.layout.actionbar_main_listing, null, false)
                        val customView = supportActionBar.customView
                        val paramsLayout = ActionBar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        paramsLayout.gravity = Gravity.CENTER
                        customView.layoutParams = paramsLayout
                        // The listing menu is inflated only when an action bar exists, so with no
                        // action bar the screen gets no insert-ad item at all.
                        menuInflater.inflate(R.menu.actionbar_listing, menu)

                        // The item is hidden only for a logged-in Guest account; logged-out users
                        // see it. If fetchAccount returns null while logged in, !! throws.
                        val visible = if (accountProvider.isLoggedIn()) {
                            accountProvider.fetchAccount()!!.accountType != AccountType.Guest
                        } else {
                            true
                        }

                        // findItem returns null if actionbar_listing lacks insertAdMenu, and
                        // setting isVisible on it would then throw.
                        menu.findItem(R.id.insertAdMenu).isVisible = visible
                    }
                }
            }
            12 -> {
                (target as AboutFragment).populateActionBar(R.string.drawer_menu_about)
            }
            else -> {

            }
        }
    }

    /**
     * Returning true marks the item as consumed; kinds 2 to 10 and 12 return false so other
     * providers or the activity can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (kind) {
        0 -> {
            when (menuItem.itemId) {
                android.R.id.home -> {
                    (target as PayActivity).onBackPressedDispatcher.onBackPressed()
                    true
                }
                else -> false
            }
        }
        // Kind 1 shows the dialog for any selected item, including home, and always reports it
        // handled.
        1 -> {
            (target as EditAdFragment).showFinishEditDialog()
            true
        }
        2 -> {
            false
        }
        3 -> {
            false
        }
        4 -> {
            false
        }
        5 -> {
            false
        }
        6 -> {
            false
        }
        7 -> {
            false
        }
        8 -> {
            when (menuItem.itemId) {
                else -> {
                    false
                }
            }
        }
        9 -> {
            false
        }
        10 -> {
            false
        }
        11 -> {
            when (menuItem.itemId) {
                R.id.insertAdMenu -> {
                    (target as ListingFragmentPlaceholder).run {
                        // The click event goes to eventTracker before the login check, so it is
                        // passed in both the logged-in and logged-out cases.
                        android.support.v4.media.session.a_2.l(eventTracker, AdInsertionButtonClick.INSTANCE)

                        if (accountProvider.isLoggedIn()) {
                            showInNavigation(InsertAdFragment(), false)
                        } else {
                            // The login screen is started from the activity with request code 200,
                            // so its result is delivered to the activity's onActivityResult, not
                            // to this fragment.
                            requireActivity().startActivityForResult(
                                AuthIntents.create(requireContext()),
                                200
                            )
                        }
                    }

                    true
                }
                else -> {
                    false
                }
            }
        }
        12 -> {
            false
        }
        13 -> {
            when (menuItem.itemId) {
                android.R.id.home -> {
                    (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
                    true
                }
                else -> {
                    false
                }
            }
        }
        else -> {
            (target as MainActivity).drawerToggleManager.run {
                // Any kind above 13 treats target as MainActivity and uses its drawer toggle
                // manager for the home button.
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        // Example: drawer visible and locked open skips closing, then the second
                        // test passes and openDrawer runs on an already open drawer, so nothing
                        // changes; locked closed and hidden does nothing at all.
                        val drawerLockMode = drawerLayout.getDrawerLockMode(GravityCompat.START)
                        if (drawerLayout.isDrawerVisible(GravityCompat.START) &&
                            drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN
                        ) {
                            // open -> close
                            drawerLayout.closeDrawer(GravityCompat.START)
                        } else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                            // close -> open
                            drawerLayout.openDrawer(GravityCompat.START)
                        }
                        // The home press is reported handled even when a lock mode stops the
                        // drawer from moving.
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    // Clears the custom action bar view and shows the given title.
    private fun Fragment.populateActionBar(titleRes: Int) {
        val supportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
        if (supportActionBar != null) {
            // The action bar belongs to the activity, so without clearing it a custom view set by
            // kind 6 or 11 would stay visible on these title-only screens.
            supportActionBar.customView = null
            supportActionBar.title = getString(titleRes)
        }
    }
}
