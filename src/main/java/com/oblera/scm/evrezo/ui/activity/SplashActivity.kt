/*
 * Shows the splash screen while the main ad list loads, then opens the listing screen. onCreate
 * injects dependencies and either refreshes the list or, for a listing push-notification launch,
 * defers the hand-off to onResume. Otherwise an OkConnectionMessage on the message bus triggers
 * startListing, and the listingAlreadyStarted flag limits that to one call per instance.
 * startListing sends notification analytics and may wait for an AppsFlyer conversion result before
 * goToListing builds the list intent and finishes the activity. When offline, a dialog offers to
 * quit, retry, or open Wi-Fi settings, whose result returns through onActivityResult with request
 * code 100.
 */
package com.oblera.scm.evrezo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.oblera.hungary.analytics.AnalyticsMetrics
import com.oblera.hungary.analytics.PulseFrontPageTrackType
import com.oblera.hungary.signal.SignalConfig
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.backend.bus.messages.NoConnectionMessage
import com.oblera.scm.evrezo.backend.bus.messages.OkConnectionMessage
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager
import com.oblera.scm.evrezo.config.ConfigValues
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler
import com.oblera.scm.evrezo.network.receiver.ConnectionStatusReceiver
import com.oblera.scm.evrezo.provider.RemoteListManagerProvider
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager
import com.oblera.scm.evrezo.tracking.appsFlyer.NeedToHandleDeepLink
import com.oblera.scm.evrezo.tracking.appsFlyer.NoNeedToHandleDeepLink
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil
import com.oblera.scm.evrezo.utils.ScreenSizeUtil
import com.oblera.scm.evrezo.utils.connection.ConnectivityInfo
import com.squareup.otto.Subscribe

import javax.inject.Inject

class SplashActivity : AppCompatActivity(), RemoteListManagerProvider {
    private lateinit var connectionStatusReceiver: ConnectionStatusReceiver
    private lateinit var remoteAdListManager: RemoteAdListManager
    /**
     * Shared by onResume's push path and onRemoteAdsResponse so that whichever comes first starts
     * the listing and the other does nothing.
     */
    private var listingAlreadyStarted = false
    /**
     * True only when the launch intent's "action" extra equals "filtered_list"; that launch skips
     * refresh and starts the listing on the next onResume.
     */
    private var startWithListingPushNotification = false

    @Inject
    lateinit var configValues: ConfigValues

    @Inject
    lateinit var emoticonHandler: EmoticonHandler

    @Inject
    lateinit var appsFlyerManager: AppsFlyerManager

    /**
     * Registration and unregistration pair across onResume and onPause; unregistering a receiver
     * that is not registered throws, which onPause catches.
     */
    private fun setBroadCastReceiver(active: Boolean) {
        if (active) {
            registerReceiver(
                connectionStatusReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } else {
            unregisterReceiver(connectionStatusReceiver)
        }
    }

    private fun loadEmoticons() {
        emoticonHandler.fetchEmoticons()
    }

    /**
     * Used once connectivity may be back, from the retry button or the Wi-Fi settings result.
     */
    private fun loadEmoticonsAndStartLoading() {
        loadEmoticons()
        remoteAdListManager.startLoading()
    }

    /**
     * Ignores arguments and returns the main list manager from M; onCreate casts the result to
     * RemoteAdListManager.
     */
    public override fun getRemoteListManager(arguments: Bundle?): RemoteListManager<*> {
        return M.getMainAdListManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        (applicationContext as MainApplication).applicationComponent.inject(this)
        loadEmoticons()

        ScreenSizeUtil.init(this)

        AnalyticsMetrics.logAppLaunch()
        connectionStatusReceiver = ConnectionStatusReceiver()
        // The onboarding-shown flag is reset to false on every splash launch.
        M.getPreferencesManager().setOnboardingScreenShowed(false)

        remoteAdListManager = getRemoteListManager(Bundle()) as RemoteAdListManager
        remoteAdListManager.setmState(1)

        // A missing extra yields null, which is not equal to "filtered_list", so it counts as a
        // normal launch.
        val isListingStartingWithPushNotification = intent.getStringExtra(ACTION) == RECEIVED

        if (isListingStartingWithPushNotification) {
            startWithListingPushNotification = true
        } else {
            remoteAdListManager.refresh()
        }

        val splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_pulse);
        findViewById<ImageView>(com.oblera.scm.evrezo.R.id.splash_logo).startAnimation(splashAnimation);

        // The refresh above is issued regardless; the dialog appears only if ConnectivityInfo
        // reports no connection.
        showInternetPopUp()
        if (M.getAccountManager().isSignedIn()) {
            M.getAccountManager().autoLogin()
        }

        val pulseTrackType = PulseFrontPageTrackType("splash_page", M.getAccountManager()?.accountId)
        GeneralAnalyticsHandler.tagView(this, "splash_page", "other", pulseTrackType)
    }

    override fun onResume() {
        super.onResume()
        setBroadCastReceiver(true)
        // Bus messages reach the @Subscribe methods only while registered, between onResume and
        // onPause.
        M.getMessageBus().register(this)

        if (startWithListingPushNotification) {
            startWithListingPushNotification = false
            listingAlreadyStarted = true
            startListing()
        }
    }

    override fun onPause() {
        super.onPause()
        // A failure while unregistering is recorded to Crashlytics instead of crashing the pause.
        try {
            setBroadCastReceiver(false)
            M.getMessageBus().unregister(this)
        } catch (e: Exception) {
            FirebaseCrashlyticsUtil.recordException(e)
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code used for the Wi-Fi settings screen in showDialog; resultCode is
        // ignored and connectivity is checked again directly.
        if (requestCode == 100) {
            if (ConnectivityInfo.isConnected(this)) {
                loadEmoticonsAndStartLoading()
            } else {
                showInternetPopUp()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent current, so startListing and createRemoteListActivityIntent read the
        // newest launch's extras and data.
        setIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        emoticonHandler.clear()
    }

    private fun startListing() {
        sendNotificationAnalytics()
        if (configValues.isPushNotificationTrackingEnabled()) {
            // with brings DeepLinkIntentUtils' extension functions into scope for the intent.
            with(DeepLinkIntentUtils) { intent.processQueryParameters() }
        }
        handleAppsFlyerDeepLinks()
    }

    private fun handleAppsFlyerDeepLinks() {
        // No AppsFlyer wait for push launches (action extra present) or when the data string is
        // non-empty and lacks the deep link host; otherwise the listing opens from the conversion
        // listener.
        if (intent.hasExtra(ACTION) || isNotAppsFlyerDeepLink()) {
            appsFlyerManager.isAppsflyerDeepLinkHandled = true
            goToListing()
        } else {
            appsFlyerManager.registerConversionListener { result ->
                when (result) {
                    is NeedToHandleDeepLink -> {
                        // The deferred link is stored on this intent so
                        // createRemoteListActivityIntent forwards it; runOnUiThread keeps
                        // goToListing on the main thread whichever thread delivers the result.
                        with(DeepLinkIntentUtils) { intent.putDeferredDeepLink(result.deepLink) }
                        runOnUiThread {
                            goToListing()
                        }
                    }
                    is NoNeedToHandleDeepLink -> {
                        // The handled flag lets a NoNeedToHandleDeepLink result open the listing
                        // only if nothing has done so yet.
                        if (!appsFlyerManager.isAppsflyerDeepLinkHandled) {
                            appsFlyerManager.isAppsflyerDeepLinkHandled = true
                            runOnUiThread {
                                goToListing()
                            }
                        }
                    }
                }
            }
        }
        // Reached on both branches, after any listener has been registered.
        appsFlyerManager.start(this)
    }

    private fun isNotAppsFlyerDeepLink(): Boolean {
        val data = intent.dataString
        return !data.isNullOrEmpty() && !data.contains("deeplink.host.example")
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun goToListing() {
        // Stops the pulse before leaving; finish removes the splash from the back stack.
        findViewById<ImageView>(com.oblera.scm.evrezo.R.id.splash_logo).clearAnimation()
        val intent = createRemoteListActivityIntent()
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun sendNotificationAnalytics() {
        // A "notification_id" extra overwrites SignalConfig.notificationId; without it the
        // previously stored id is sent.
        intent?.getStringExtra("notification_id")?.let {
            SignalConfig.notificationId = it
        }

        val signalData = HashMap<String, String>().apply {
            put("id", SignalConfig.notificationId)
            put("flag", "action")
        }
        (applicationContext as MainApplication).signalHandler.sendAnalyticsToSignal(signalData)
    }

    private fun createRemoteListActivityIntent(): Intent {
        val intent = RemoteListActivity.newIntent(this)
        if (configValues.isPushNotificationTrackingEnabled()) {
            with(DeepLinkIntentUtils) { intent.putQueryParametersFromIntent(getIntent()) }
        }
        // The destination is copied on every launch, while query parameters are copied only when
        // push tracking is enabled.
        with(DeepLinkIntentUtils) { intent.setDestinationFromIntent(getIntent()) }
        intent.apply {
            // CLEAR_TOP together with NEW_TASK starts the list activity, clearing any activities
            // above an existing instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    private fun showInternetPopUp() {
        if (!ConnectivityInfo.isConnected(this)) {
            showDialog()
        }
    }

    private fun showDialog() {
        // One callback serves all three buttons and dispatches on the button id: positive
        // (decline) finishes, neutral retries loading, negative (option) opens Wi-Fi settings.
        val retryCallback = { _: DialogInterface, id: Int ->
            when (id) {
                DialogInterface.BUTTON_POSITIVE -> {
                    finish()
                }
                DialogInterface.BUTTON_NEUTRAL -> {
                    loadEmoticonsAndStartLoading()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    this.startActivityForResult(
                        Intent(Settings.ACTION_WIFI_SETTINGS),
                        100
                    )
                }
            }

            Unit
        }
        val dialog = CustomAlertDialog.get(this, getString(R.string.turn_on_net))
            .setNegativeButton(getString(R.string.option), retryCallback)
            .setPositiveButton(getString(R.string.decline), retryCallback)
            .setNeutralButton(getString(R.string.retry_short), retryCallback)
            .setCancelable(false)
            .create()
        CustomAlertDialog.setSmallerTitle(this, dialog, getString(R.string.turn_on_net))
        CustomAlertDialog.setButtonTypeFace(this, dialog)

        dialog.show()
        CustomAlertDialog.setDividerAndButtonAfterShow(this, dialog)
        // Auto-login is attempted each time the dialog is shown, in addition to the attempt in
        // onCreate.
        if (M.getAccountManager().isSignedIn()) {
            M.getAccountManager().autoLogin()
        }
    }

    @Subscribe
    fun onNoConnectionResponse(message: NoConnectionMessage) {
        // Each NoConnectionMessage delivered shows another dialog.
        showDialog()
    }

    @Subscribe
    fun onRemoteAdsResponse(message: OkConnectionMessage) {
        // OkConnectionMessage is the signal that loading succeeded; the flag stops repeated
        // messages from starting the listing again.
        if (!listingAlreadyStarted) {
            listingAlreadyStarted = true
            startListing()
        }
    }

    companion object {
        /**
         * Intent extra key whose value RECEIVED marks a listing push-notification launch.
         */
        private const val ACTION = "action"
        private const val RECEIVED = "filtered_list"
    }
}
