/*
 * A navigation drawer view that takes its dependencies from the generated view component when it
 * is constructed. It turns drawer menu ids into fragment switches, an activity launch or a
 * confirmation dialog, and it shows or hides menu items to match the login state. Most ids end in
 * showFragment, which marks the checked item, records the target id in the activity intent, and
 * waits for the drawer to close when it is open. selectItemWithTracking writes the tracking entry
 * point into the intent before it dispatches. onAttachedToWindow refreshes item visibility and
 * installs the item listener each time the view is attached.
 */
package com.oblera.scm.evrezo.ui.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.oblera.iberica.evrezo.R
import auth.AuthIntentFactory
import app.account2.AccountFragment
import app.account2.DialogClickListener
import app.messaging.ui.MailDrawerFragment
import vertical.Vertical
import app.di.WorkerComponent as ViewComponentImpl
import app.home.HomeFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import navigation.NavigationViewInjector
import app.category6.VerticalFragment
import app.insertad.InsertAdFragment
import app.ad.extras.MyAdsFragment2
import app.drawer.OrdersFragment
import app.favourites.FavouriteAdsFragment
import app.ui.fragment.SavedSearchFragment
import app.pushsettings.NotificationSettingsFragment
import about.AboutFragment
import app.navigation2.Sized
import app.navigation2.FragmentSwitcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.clicks.ClickActionListener
import callbacks.DrawerAction
import timber.log.Timber
import switches.SwitchListener
import social.AuthenticationAction
import app.auth2.LogoutUseCase
import app.analytics3.EventTracker
import app.account4.AccountProvider
import account3.AccountType
import tracking.TrackingParameters
import com.google.android.material.navigation.NavigationView as BaseNavigationView
import listeners.NavigationItemListener

class NavigationView(
    context: Context,
    attrs: AttributeSet?
) : BaseNavigationView(context, attrs), GeneratedComponentManager<Any> {

    /**
     * Created on the first call to generatedComponent and reused by later calls.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Assigned only in the init block, so in edit mode it stays unset and reading it, directly or
     * through mainActivity, throws.
     */
    lateinit var activityContext : Context

    lateinit var logoutUseCase : LogoutUseCase

    lateinit var accountProvider: AccountProvider

    lateinit var trackingEventUseCase: EventTracker

    /**
     * Makes the injection in the init block run at most once for this instance.
     */
    private var injected = false

    init {
        // Field injection from the generated view component
        if (!isInEditMode && !injected) {
            injected = true
            // Casting to the concrete component type gives access to both the activity component
            // and the singleton component.
            val viewComponent = generatedComponent() as NavigationViewInjector as ViewComponentImpl
            val activityComponent = viewComponent.activityComponent
            activityContext = activityComponent.activity
            // The account provider comes from the singleton component, while the logout and
            // tracking use cases come from the activity component.
            accountProvider = viewComponent.singletonComponent.accountProviderProvider.get() as AccountProvider
            logoutUseCase = activityComponent.logoutUseCase()
            trackingEventUseCase = activityComponent.trackingEventUseCase()
        }
    }

    /**
     * This is read lazily, after the init block has assigned activityContext. The cast throws
     * ClassCastException unless the hosting activity is a MainActivity.
     */
    val mainActivity: MainActivity by lazy { activityContext as MainActivity }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Menu ids for content screens go through showFragment. Login closes the drawer with an action
     * bound to this view, registration starts the auth activity, and logout asks for confirmation.
     * Unknown ids are handed to SwitchListener.
     */
    fun selectItem(menuId: Int) {
        when (menuId) {
            R.id.drawer_home -> showFragment(HomeFragment())
            R.id.drawer_ads -> {
                // The vertical extra is optional: when it is missing or is not a Vertical, the
                // fragment still receives an empty argument bundle.
                val category = mainActivity.intent.getSerializableExtra("VERTICAL_EXTRA") as? Vertical
                val categoryFragment = VerticalFragment().apply {
                    val args = Bundle()
                    category?.let { args.putSerializable("VERTICAL_EXTRA", category) }
                    arguments = args
                }
                showFragment(categoryFragment)
            }
            R.id.drawer_add_ad -> showFragment(InsertAdFragment())
            R.id.drawer_login -> mainActivity.closeDrawer(DrawerAction(4, this))
            R.id.drawer_registration -> {
                // The activity is started for a result on MainActivity, so the result is delivered
                // to the activity and not to this view.
                mainActivity.startActivityForResult(
                    AuthIntentFactory.newIntent(
                        mainActivity,
                        AuthenticationAction.REGISTRATION
                    ), 200
                )
            }
            R.id.drawer_account -> showFragment(AccountFragment())
            R.id.drawer_mail -> showFragment(MailDrawerFragment())
            R.id.drawer_own_ads -> showFragment(MyAdsFragment2())
            R.id.drawer_d2d_orders -> showFragment(OrdersFragment().apply {
                val args = Bundle()
                // Orders opened from the drawer always pass false for the payment-status flag.
                args.putBoolean("GET_PAYMENT_STATUS_EXTRA", false)
                arguments = args
            })
            R.id.drawer_favourite_ads -> showFragment(FavouriteAdsFragment())
            R.id.drawer_saved_searches -> showFragment(SavedSearchFragment())
            R.id.drawer_push_settings -> showFragment(NotificationSettingsFragment())
            R.id.drawer_about -> showFragment(AboutFragment())
            R.id.drawer_logout -> {
                // This is size() of the current fragment when that fragment is Sized, which is the
                // same value showFragment uses as a menu id. It is null otherwise and is passed
                // only to the decline listener.
                val fragmentBackStack = (mainActivity.currentFragment as? Sized)?.size()
                val progressDialog = MaterialAlertDialogBuilder(context, 0)
                progressDialog.setTitle(R.string.drawer_menu_logout)
                progressDialog.setMessage(R.string.do_u_want_to_logout)
                // Both buttons get listeners bound to this view, and the dialog is shown without
                // awaiting an answer here.
                progressDialog.setPositiveButton(R.string.yes, ClickActionListener(8, this))
                progressDialog.setNegativeButton(R.string.decline, DialogClickListener(3, fragmentBackStack, this))
                progressDialog.show()
            }
            else -> {
                Timber.tag(NavigationView::class.java.name)
                SwitchListener.onUnhandledItem()
            }
        }
    }

    fun showFragment(fragment: Fragment, clearBackStack: Boolean = false, reverseAnimation: Boolean = false) {
        if (fragment is Sized) {
            // For a Sized fragment, size() serves as the drawer menu id: it is checked in the menu
            // and saved in the intent under TARGET_FRAGMENT_DRAWER_MENU_ID. Fragments that are not
            // Sized leave the checked item and the extra unchanged.
            setCheckedItem(fragment.size())
            mainActivity.intent.putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", fragment.size())
        }
        // Wrapping the switch in a task lets it either run at once or run later as the
        // drawer-close action.
        val showFragmentTask = FragmentSwitcher(this, fragment, clearBackStack, reverseAnimation)

        // Let the drawer close before switching when it is open
        if ((mainActivity.binding.drawerLayout as DrawerLayout).isDrawerOpen(mainActivity.binding.navigationView as NavigationView)) {
            // The switch is not run here; closeDrawer receives the task and runs it from there.
            mainActivity.closeDrawer(DrawerAction(3, showFragmentTask))
        } else {
            showFragmentTask.invoke()
        }
    }

    /**
     * Reuses the tracking parameters already in the intent, or creates new ones. It sets the entry
     * point to left_pane and writes them back, so the intent holds the updated value before
     * selectItem runs.
     */
    fun selectItemWithTracking(menuId: Int) {
        val trackingParameters =
            mainActivity.intent.getParcelableExtra<TrackingParameters>("tracking_parameters") ?: TrackingParameters()
        trackingParameters.entryPoint = "left_pane"
        mainActivity.intent.putExtra("tracking_parameters", trackingParameters)
        selectItem(menuId)
    }

    /**
     * Logged out, only registration, login and add ad are visible among these items. Logged in,
     * the account items and logout are shown, and add ad is hidden only when the account type is
     * RESTRICTED. For example, a logged-in RESTRICTED user sees account and logout but not add ad.
     */
    fun updateMenuVisibility() {
        val isLoggedIn = accountProvider.isLoggedIn()
        menu.findItem(R.id.drawer_add_ad).isVisible =
            !isLoggedIn || accountProvider.fetchAccount()!!.accountType != AccountType.RESTRICTED

        menu.findItem(R.id.drawer_account).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_logout).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_favourite_ads).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_own_ads).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_d2d_orders).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_push_settings).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_saved_searches).isVisible = isLoggedIn
        menu.findItem(R.id.drawer_registration).isVisible = !isLoggedIn
        menu.findItem(R.id.drawer_login).isVisible = !isLoggedIn
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateMenuVisibility()
        // The listener is installed after the visibility update, so the menu is current before
        // item clicks reach this view.
        setNavigationItemSelectedListener(NavigationItemListener(2, this))
    }

}
