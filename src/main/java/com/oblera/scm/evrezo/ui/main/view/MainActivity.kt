/*
 * Hosts the main screen. It builds a layout with a drawer, a toolbar and a navigation view that
 * swaps fragments into a content frame. It then either runs an optional in-app update check or
 * waits for the Didomi consent SDK and registers a DeeplinkHandler callback for when it is ready.
 * Results from other activities, permission prompts and back presses are routed to whichever
 * fragment is visible in the content frame. The intent's "tracking_parameters" extra acts as
 * shared state that several methods read and rewrite. Hilt pieces (the lazily built component
 * manager, the saved-state holder and the listener registered in init) must be in place before
 * onCreate reads any injected field.
 */
package com.oblera.scm.evrezo.ui.main.view

import app.category5.CategoryPathCollector
import app.account4.AccountProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.ActionLambda
import consumers.FunctionConsumer as RxCallbackAdapter
import app.category4.Category
import app.messaging.ui.MailDrawerFragment as ChatFragment
import io.getstream.chat.android.client.ChatClient
import com.bumptech.glide.d_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import dagger.hilt.internal.GeneratedComponentManager
import app.config2.RemoteConfigHelper
import app.consent.PrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.binding.ImageUploadBinding as InsertAdBinding
import ui.binding.FragmentNotificationSettingsBinding as NotificationSettingsBinding
import databinding.SearchBinding
import links.AppLinkHandler
import app.navigation2.DrawerToggleListener
import app.navigation2.DeeplinkHandler
import errors.ErrorHandler as ErrorLogger
import consumers.FunctionConsumer as ErrorConsumer
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.home.HomeFragment
import config.ConfigHolder as InAppUpdateChecker
import app.contact.chat.ActivityInjector
import app.insertad.InsertAdFragment
import io.didomi.sdk.Didomi
import javax.inject.Inject
import layouts.HomeBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainSchedulers
import app.main.privacy.MainActivityHandler as PresenterAction
import consumers.FunctionConsumer as PresenterConsumer
import app.navigation.ActivityMenuProvider
import holders.MultiTypeHolder
import app.pushsettings.NotificationSettingsFragment
import app.forms.StoragePermissionHelper
import app.savedsearch4.MultiCallback
import app.savedsearch4.SearchListingPresenter
import presentation.VerticalBackBlock
import listing.model.Property
import requests.AdRequest as CategoryRequest
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap as SingleMapOperator
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import search.SearchFragment
import app.retry.SignalSubscriber
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.home.HomeFragment as StartFragment
import app.tasks.BackgroundJob
import io.getstream.chat.android.models.ConnectionState
import app.state3.ActionLambda as PresenterCallbacks
import com.google.android.gms.tasks.TaskExecutors
import com.oblera.iberica.evrezo.databinding.IncludeToolbarBinding
import tracking.TrackingParameters
import app.logs.ActionDispatcher
import app.category6.VerticalFragment
import vertical.Vertical
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.util.ViewUtils2
import toolbar.ToolbarBinding

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Assigned only in onCreate, and only after every required view has been found. Every other
     * method reads it, so none of them may run before onCreate has finished.
     */
    lateinit var binding: HomeBinding

    @Inject
    lateinit var appLinkHandler: AppLinkHandler

    @Inject
    lateinit var configValues: RemoteConfigHelper

    @Inject
    lateinit var signalHandler: SignalSubscriber

    @Inject
    lateinit var permissionWrapper: StoragePermissionHelper

    @Inject
    lateinit var toolbarBinding: ToolbarBinding

    @Inject
    lateinit var privacySettings: PrivacySettings

    @Inject
    lateinit var multiTypeHolder: MultiTypeHolder

    @Inject
    lateinit var presenter: SearchListingPresenter

    /**
     * Set in onCreateSuper right after super.onCreate, and cleared in onDestroySuper; it stays
     * null until the first creation.
     */
    var componentHolder: SavedStateHandleHolder? = null

    @Inject
    lateinit var accountProvider: AccountProvider

    /**
     * Created in onCreate; onConfigurationChanged, onPostCreate and closeDrawer all assume it is
     * already initialized.
     */
    lateinit var drawerToggleManager: DrawerToggleListener

    /**
     * Returns null both when the frame is empty and when its fragment is hidden, so every
     * "currentFragment as? X" dispatch below does nothing unless that fragment is showing.
     */
    val currentFragment: Fragment?
        get() {
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
            return null
        }

    /**
     * Polls Didomi up to 10 times, sleeping 250 ms after each not-ready check, so it blocks the
     * calling thread for at most about 2.5 s; once the SDK reports ready, the remaining checks no
     * longer sleep. If it is still not ready, it starts StartupErrorActivity with request code
     * 43321, whose result makes onActivityResult call recreate(), so the whole startup runs again.
     * The presenter's view is attached on both outcomes.
     */
    fun checkDidomiReady() {
        for (waitAttempts in 0 until 10) {
            // Accessing the injected privacy settings before using the Didomi SDK
            privacySettings
            if (!Didomi.getInstance().isReady()) {
                Thread.sleep(250L)
            }
        }
        privacySettings
        if (Didomi.getInstance().isReady()) {
            onConsentReady()
        } else {
            startActivityForResult(
                Intent(
                    this,
                    StartupErrorActivity::class.java
                ), 43321
            )
        }
        presenter.view = this
    }

    /**
     * Back-navigation-capable openings first stamp the launch source into the intent's tracking
     * parameters. The vertical is passed as a Serializable under "VERTICAL_EXTRA", which the
     * fragment reads from its arguments.
     */
    fun showVerticalNavigation(
        vertical: Vertical,
        isBackNavigationSupported: Boolean
    ) {
        if (isBackNavigationSupported) {
            trackLaunchSource()
        }
        val navigationView = binding.navigationView as NavigationView
        val fragment: Fragment = VerticalFragment()
        val bundle = Bundle()
        bundle.putSerializable("VERTICAL_EXTRA", vertical)
        fragment.arguments = bundle
        navigationView.showFragment(fragment, true, false)
    }

    /**
     * Called from checkDidomiReady, from a successful request 200 and from onNewIntent; each call
     * registers one more ready callback with Didomi.
     */
    fun onConsentReady() {
        privacySettings
        val readyAction = DeeplinkHandler(this, 0)
        Didomi.getInstance().onReady(MultiCallback(19, readyAction))
    }

    /**
     * Used by onCreate in place of a direct super call, so the saved-state holder is fetched only
     * after the platform creation step has run.
     */
    fun onCreateSuper(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = componentManager().getSavedStateHandleHolder()
        componentHolder = holder
        // Extras are set only while the holder has neither a saved-state handle nor extras.
        if (holder.isInvalid()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Clears the holder after super.onDestroy; the safe call covers a holder that was never set.
     */
    fun onDestroySuper() {
        super.onDestroy()
        componentHolder?.clear()
    }

    /**
     * When the drawer is open, the task is not run now but stored as the toggle listener's pending
     * action and the drawer is closed with animation. When the drawer is already closed, the task
     * runs synchronously.
     */
    fun closeDrawer(task: Runnable) {
        if ((binding.drawerLayout as DrawerLayout).isDrawerOpen(binding.navigationView as NavigationView)) {
            drawerToggleManager.pendingAction = task
            (binding.drawerLayout as DrawerLayout).closeDrawer(binding.navigationView as NavigationView, true)
        } else {
            task.run()
        }
    }

    /**
     * A null badge hides the counter view and a non-null one shows that exact text. If the item's
     * action view is not a TextView, nothing changes except the invalidate.
     */
    fun setDrawerMailBadge(mailBadge: String?) {
        val navigationView = binding.navigationView as NavigationView
        val mailMenuItem = navigationView.menu.findItem(R.id.drawer_mail)
        val badgeTextView = mailMenuItem.actionView as? TextView

        badgeTextView?.run {
            if (mailBadge == null) {
                visibility = View.GONE
            } else {
                text = mailBadge
                visibility = View.VISIBLE
            }
        }

        navigationView.invalidate()
    }

    /**
     * Same show/hide rule as the mail badge, applied to the d2d orders item.
     */
    fun setDrawerD2dOrdersBadge(orderBadge: String?) {
        val navigationView = binding.navigationView as NavigationView
        val d2dOrdersItem = navigationView.menu.findItem(R.id.drawer_d2d_orders)
        (d2dOrdersItem.actionView as? TextView)?.run {
            if (orderBadge == null) {
                visibility = View.GONE
            } else {
                text = orderBadge
                visibility = View.VISIBLE
            }
        }
        navigationView.invalidate()
    }

    /**
     * Treats the launch as a push when the action is "notification_clicked" or any "action" extra
     * exists. Otherwise it is a deeplink. For example, action "notification_clicked" with
     * notification_id "n1" posts the signal map {id=n1, flag=action} and sets source to
     * "push_notification".
     */
    fun trackLaunchSource() {
        val source = if (intent.action == "notification_clicked" || intent.hasExtra("action")) {
            intent.getStringExtra("notification_id")?.let {
                d_2.d = it
                signalHandler.postSignals(mapOf("id" to it, "flag" to "action"))
            }
            "push_notification"
        } else {
            "deeplink"
        }

        // Reuses existing parameters or starts from defaults, then writes them back so later
        // readers of the intent see the updated source.
        val params: TrackingParameters =
            intent.getParcelableExtra<TrackingParameters>("tracking_parameters") ?: TrackingParameters()
        params.source = source
        intent.putExtra("tracking_parameters", params)
    }

    /**
     * The first block runs only for RESULT_OK with non-null data. The checks for 200, 43321 and
     * 500 further down run independently of that condition and of each other.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Only one fragment is current, so at most one of these branches acts. Each branch
                // retries the push-permission alert that is on screen for that fragment type.
                1543234 -> {
                    val settingsFragment = currentFragment as? NotificationSettingsFragment
                    if (settingsFragment != null && settingsFragment.hasPushPermissionAlert()) {
                        val settingsBinding = settingsFragment.binding!! as NotificationSettingsBinding
                        // Relies on the alert being the fifth child (index 4) of the settings
                        // container; a layout reorder would make this cast fail.
                        val view = settingsBinding.container.getChildAt(4) as PushPermissionAlertView
                        view.retry()
                    }

                    val homeFragment = currentFragment as? HomeFragment
                    homeFragment?.let {
                        it.presenter.onPushPermissionChanged(true)
                    }

                    // Checks the full-screen alert first, so the banner is retried only when the
                    // screen is hidden.
                    val insertAdFragment = currentFragment as? InsertAdFragment
                    if (insertAdFragment != null) {
                        val insertAdBinding = insertAdFragment.binding!! as InsertAdBinding
                        if ((insertAdBinding.pushPermissionScreen.layout as ConstraintLayout).visibility == View.VISIBLE) {
                            (insertAdBinding.pushPermissionScreen.alertView as PushPermissionAlertView).retry()
                        } else if ((insertAdBinding.pushPermissionBanner.layout as ConstraintLayout).visibility == View.VISIBLE) {
                            (insertAdBinding.pushPermissionBanner.alertView as PushPermissionAlertView).retry()
                        }
                    }

                    val searchFragment = currentFragment as? SearchFragment
                    if (searchFragment != null) {
                        val searchBinding = searchFragment.binding!! as SearchBinding
                        if ((searchBinding.pushPermissionBanner.layout as RelativeLayout).visibility == View.VISIBLE) {
                            (searchBinding.pushPermissionBanner.alertView as PushPermissionAlertView).retry()
                        }
                    }
                }
                // Rewrites the tracking parameters as a filter-category origin, then issues
                // category-path requests that run on the io scheduler and deliver on the main
                // thread. Both subscriptions are stored in the presenter's disposables, and errors
                // go to ErrorLogger.
                43741 -> {
                    val parameters =
                        intent.getParcelableExtra<TrackingParameters>("tracking_parameters")
                            ?: TrackingParameters()
                    intent.putExtra(
                        "tracking_parameters",
                        parameters.copy(
                            source = "filter_category",
                            sourceDetail = "home_page_category_button",
                            page = "filter"
                        )
                    )

                    // Holds at most one entry, under key "cg", whose single property pairs the
                    // category id as text with its name.
                    val categoryMap = HashMap<String, List<Property>>()
                    val category = data.getParcelableExtra<Category>("CATEGORY")

                    if (category != null) {
                        val categoryId = category.id
                        categoryMap["cg"] = listOf(
                            Property(
                                categoryId.toString(),
                                category.name
                            )
                        )
                        // First request, issued only when a category came back, with the Category
                        // itself passed to the presenter callback.
                        val categoryPresenter = presenter
                        categoryPresenter.disposables.add(
                            (categoryPresenter.title as CategoryPathCollector).single(CategoryRequest(categoryId))
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(MainSchedulers.mainThread())
                                .subscribe(
                                    PresenterConsumer(0, PresenterCallbacks(25, categoryPresenter, category)),
                                    ErrorConsumer(23, ErrorLogger(3))
                                )
                        )
                    }

                    val searchPresenter = presenter
                    // Reads the id back from the map, for example category id 42 gives "42" and
                    // then 42. With no category, or a non-numeric value, the map lookup fails and
                    // 0 is used, so this second request always runs.
                    val selectedCategoryId =
                        categoryMap["cg"]?.firstOrNull()?.value?.toIntOrNull() ?: 0
                    val categoryRequest =
                        (searchPresenter.title as CategoryPathCollector).single(CategoryRequest(selectedCategoryId))
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainSchedulers.mainThread())
                    // Flat-maps the category result through the presenter callback built with the
                    // map before the final presenter action receives it.
                    val mappedRequest = SingleMapOperator(
                        categoryRequest,
                        RxCallbackAdapter(28, PresenterCallbacks(27, searchPresenter, categoryMap)) as Function<Any, SingleSource<Any>>
                    )
                    searchPresenter.disposables.add(
                        mappedRequest.subscribe(
                            RxCallbackAdapter(29, PresenterAction(searchPresenter, 1)),
                            ErrorConsumer(22, ErrorLogger(3))
                        )
                    )
                }
            }
        }

        // On success, refreshes the drawer menu, marks the intent with FORCE_REPLACE and reruns
        // the consent-ready routing. On any other result, the activity intent is replaced by an
        // empty one that keeps only the tracking parameters, if present, dropping the action and
        // other extras.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                (binding.navigationView as NavigationView).updateMenuVisibility()
                intent.putExtra("FORCE_REPLACE", true)
                onConsentReady()
            } else {
                val refererIntent = Intent()
                val parameters =
                    intent.getParcelableExtra<TrackingParameters>("tracking_parameters")
                parameters?.let {
                    refererIntent.putExtra("tracking_parameters", parameters)
                }
                setIntent(refererIntent)
            }
        }

        // Recreates the activity whatever the result code, which restarts the Didomi wait from
        // onCreate.
        if (requestCode == 43321) {
            recreate()
        }

        // Any non-OK result for request 500 closes the activity.
        if (requestCode == 500) {
            if (resultCode != RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * Handles the back press in this order: an open drawer is closed; a vertical fragment runs its
     * own back block; the insert-ad form either exits or leaves its push-permission screen; a
     * connected chat with a selected channel deselects it. Anything else goes back to the home
     * fragment, and home finishes the activity.
     */
    override fun onBackPressed() {
        if ((binding.drawerLayout as DrawerLayout).isDrawerOpen(binding.navigationView as NavigationView)) {
            (binding.drawerLayout as DrawerLayout).closeDrawer(binding.navigationView as NavigationView, true)
            return
        }
        val navigationView = binding.navigationView as NavigationView
        // The current fragment and the final finish() come from the navigation view's mainActivity
        // rather than directly from this instance.
        val activity = navigationView.mainActivity
        val fragment = activity.currentFragment
        if (fragment is VerticalFragment) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(block = VerticalBackBlock(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
            return
        }
        // exitForm runs only when the form has unsaved changes and neither the push screen nor the
        // banner is visible. A visible push screen is closed by showing the form again.
        if (fragment is InsertAdFragment) {
            val insertAdBinding = fragment.binding!! as InsertAdBinding
            if ((insertAdBinding.pushPermissionScreen.layout as ConstraintLayout).visibility != View.VISIBLE) {
                if (fragment.fieldChangeObserver.hasChanges()) {
                    if ((insertAdBinding.pushPermissionBanner.layout as ConstraintLayout).visibility != View.VISIBLE) {
                        fragment.exitForm(null)
                        return
                    }
                }
            }
            if ((insertAdBinding.pushPermissionScreen.layout as ConstraintLayout).visibility == View.VISIBLE) {
                ViewUtils2.setVisible(insertAdBinding.formContent, true)
                ViewUtils2.setVisible(insertAdBinding.pushPermissionScreen.layout as ConstraintLayout, false)
                return
            }
            (insertAdBinding.pushPermissionBanner.layout as ConstraintLayout).visibility
        }
        if (fragment is ChatFragment) {
            // Deselecting the channel is tried only while the chat client is connected; otherwise
            // the press falls through to the home check.
            if (ChatClient.instance().clientState.connectionState.value is ConnectionState.Connected &&
                fragment.chatViewModel.value.selectedChannel.value != null
            ) {
                fragment.chatViewModel.value.selectedChannel.value = null
                return
            }
        }
        // This case also covers a null current fragment, so a hidden or empty frame shows a fresh
        // home fragment instead of finishing.
        if (fragment !is StartFragment) {
            navigationView.showFragment(StartFragment())
            return
        }
        activity.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggle: it reloads the theme's up indicator
        drawerToggleManager.toggle.themeUpIndicator
        drawerToggleManager.syncState()
    }

    /**
     * installSplashScreen must be called before super.onCreate, which runs inside onCreateSuper.
     * The required views are then looked up one by one (content frame, drawer, toolbar, navigation
     * view). missingViewId always holds the id being checked, so the first absent view's resource
     * name ends up in the exception thrown at the end.
     */
    override fun onCreate(bundle: Bundle?) {
        installSplashScreen()
        onCreateSuper(bundle)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingViewId = R.id.content_frame
        if ((ViewBindings.findChildViewById<View>(view, R.id.content_frame) as FragmentContainerView?) != null) {
            missingViewId = R.id.drawer_layout
            val drawerLayout = ViewBindings.findChildViewById<View>(view, R.id.drawer_layout) as DrawerLayout?
            if (drawerLayout != null) {
                missingViewId = R.id.include_toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.include_toolbar)
                if (toolbarView != null) {
                    val toolbar = toolbarView as MaterialToolbar
                    val toolbarBinding = IncludeToolbarBinding(toolbar, toolbar)
                    missingViewId = R.id.navigation_view
                    val navigationView = ViewBindings.findChildViewById<View>(view, R.id.navigation_view) as NavigationView?
                    if (navigationView != null) {
                        binding = HomeBinding(view as LinearLayout, drawerLayout, toolbarBinding, navigationView, 10)
                        ViewUtils2.applyWindowInsets(this, binding)
                        setContentView(binding.root as LinearLayout)

                        // Runs in lifecycleScope, so the job is cancelled when the activity is
                        // destroyed.
                        lifecycleScope.launch(block = BackgroundJob(this, null, 15) as suspend CoroutineScope.() -> Unit)

                        setSupportActionBar((binding.includeToolbar as IncludeToolbarBinding).toolbar as MaterialToolbar)
                        addMenuProvider(ActivityMenuProvider(14, this), this)

                        // The listener calls onDrawerOpened, which refreshes the drawer menu
                        // visibility each time the drawer opens.
                        drawerToggleManager = DrawerToggleListener(this, binding.drawerLayout as DrawerLayout, ::onDrawerOpened)

                        (binding.drawerLayout as DrawerLayout).addDrawerListener(drawerToggleManager)

                        // When the flag is on, every path below returns before checkDidomiReady,
                        // so continuing startup is left to the update callback. The flag is
                        // checked again through the update checker's own config, and false there
                        // invokes the callback with false.
                        if (configValues.remoteConfig.getBoolean("ANDROID_IN_APP_UPDATE_ENABLED")) {
                            val updateCallback = ActionLambda(20, this)
                            val updateChecker = this.toolbarBinding.inAppUpdateChecker as InAppUpdateChecker
                            if (!updateChecker.configValues.remoteConfig.getBoolean("ANDROID_IN_APP_UPDATE_ENABLED")) {
                                updateCallback.invoke(false)
                                return
                            }
                            // Creates the AppUpdateManager once and caches it on the checker, so
                            // later onCreate calls reuse it.
                            if (updateChecker.appUpdateManager == null) {
                                updateChecker.appUpdateManager = AppUpdateManagerFactory.create(this)
                            }
                            val appUpdateManager = updateChecker.appUpdateManager
                            if (appUpdateManager != null) {
                                val updateInfoTask = appUpdateManager.getAppUpdateInfo()
                                if (updateInfoTask != null) {
                                    val successListener = MultiCallback(10, ActionDispatcher(22, updateCallback))
                                    val executor = TaskExecutors.MAIN_THREAD
                                    // Success and failure listeners run on the main-thread
                                    // executor. If no update-info task is available, the callback
                                    // gets false directly.
                                    updateInfoTask.addOnSuccessListener(executor, successListener)
                                    updateInfoTask.addOnFailureListener(executor, MultiCallback(11, updateCallback))
                                    return
                                }
                            }
                            updateCallback.invoke(false)
                            return
                        }
                        checkDidomiReady()
                        return
                    }
                }
            }
        }
        // Reached only when a required view was not found; reports that view's resource name.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun onDrawerOpened() {
        (binding.navigationView as NavigationView).updateMenuVisibility()
    }

    /**
     * Detaches the presenter before the activity is destroyed and the saved-state holder is
     * cleared.
     */
    override fun onDestroy() {
        presenter.detach()
        onDestroySuper()
    }

    /**
     * Stores the new intent so later intent reads (tracking parameters, launch source) see it.
     * Routing reruns only when the app link handler returns a non-null result or the intent names
     * a drawer menu target.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (appLinkHandler.create(intent) == null && !intent.hasExtra("TARGET_FRAGMENT_DRAWER_MENU_ID")) {
            return
        }
        onConsentReady()
    }

    /**
     * Enables the home/up affordance with an empty title, then syncs the drawer toggle after the
     * state has been restored, so the indicator matches the drawer's current state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            show()
            title = ""
        }
        drawerToggleManager.syncState()
    }

    /**
     * Request 994455 is handled here only while NotificationSettingsFragment is visible. An empty
     * grantResults array, as for a cancelled prompt, counts as denied. Every other case, including
     * 994455 with another fragment showing, goes to the storage permission helper.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = currentFragment
        if (requestCode == 994455 && fragment is NotificationSettingsFragment) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fragment.onPermissionGranted()
            } else {
                fragment.updatePermissionState(false)
            }
        } else {
            permissionWrapper.onRequestPermissionsResult(grantResults, requestCode)
        }
    }

    /**
     * Refreshes the drawer menu visibility on every resume, as well as when the drawer opens and
     * after a successful request 200.
     */
    override fun onResume() {
        super.onResume()
        (binding.navigationView as NavigationView).updateMenuVisibility()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    @Volatile
    var componentManagerInstance: ActivityComponentManager? = null
    val lock = Any()
    /**
     * Double-checked locking creates at most one ActivityComponentManager per activity. Both
     * generatedComponent and onCreateSuper obtain it through this method.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    /**
     * Wraps the default ViewModel factory with Hilt's activity factory, so injected ViewModels are
     * built through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    @JvmField var injected = false

    /**
     * Registers ActivityInjector as a context-available listener. AndroidX dispatches these
     * listeners at the start of super.onCreate, so the listener runs before onCreate reads any
     * injected field.
     */
    init {
        addOnContextAvailableListener(
            ActivityInjector(
                this,
                6
            )
        )
    }
}
