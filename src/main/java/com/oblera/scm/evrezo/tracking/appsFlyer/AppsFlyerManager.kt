/*
 * Wraps the process-wide AppsFlyerLib instance. initialize configures it with logging silenced,
 * registerConversionListener installs a listener that turns attribution callbacks into
 * AppsFlyerDeepLinkResult values for the caller, start begins tracking, and log sends events such
 * as the maps built by converter. The listener's callbacks share needToHandleAttributionData,
 * which decides whether later conversion data may still produce a result.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer

import android.app.Application
import android.content.Context
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

class AppsFlyerManager @Inject constructor(
    private val application: Application,
    val converter: AppsFlyerConverter,
) {

    private val appsFlyer = AppsFlyerLib.getInstance()
    /**
     * Starts true, is cleared once a deep link is delivered or a failure arrives, and is set again
     * when an app-open attribution has no deep_link_value.
     */
    private var needToHandleAttributionData: Boolean = true
    var isAppsflyerDeepLinkHandled: Boolean = false

    fun initialize() {
        // No listener is passed here, because registerConversionListener installs one separately.
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, application)
        appsFlyer.setDebugLog(false)
        appsFlyer.setLogLevel(AFLogger.LogLevel.NONE)
    }

    /**
     * With a null callback the flag still updates, but no result reaches anyone.
     */
    fun registerConversionListener(needToHandleDeepLink: ((AppsFlyerDeepLinkResult) -> Unit)?) {
        appsFlyer.registerConversionListener(
            application,
            object : AppsFlyerConversionListener {

                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {

                    // After a deep link or a failure, further conversion data is dropped without
                    // invoking the callback.
                    if (!needToHandleAttributionData) return

                    // A missing key becomes the string null, so it also takes the organic path.
                    if (conversionData["af_status"].toString() != "Non-organic") {
                        needToHandleDeepLink?.invoke(NoNeedToHandleDeepLink("Organic install"))
                        return
                    }

                    // Comparing as strings accepts true whether it arrives as a Boolean or a
                    // String.
                    if (conversionData["is_first_launch"].toString() != "true") {
                        needToHandleDeepLink?.invoke(NoNeedToHandleDeepLink("Not first launch"))
                        return
                    }

                    // A deferred deep link on first launch is handled like an app-open attribution
                    if (conversionData.containsKey("deep_link_value")) {
                        // This calls the listener's own method, which clears the flag and emits
                        // NeedToHandleDeepLink.
                        onAppOpenAttribution(
                            mapOf(
                                "deep_link_value" to conversionData["deep_link_value"].toString()
                            )
                        )
                    } else {
                        needToHandleDeepLink?.invoke(NoNeedToHandleDeepLink("No deep link value"))

                    }

                }

                override fun onConversionDataFail(errorMessage: String) {
                    needToHandleAttributionData = false
                    needToHandleDeepLink?.invoke(
                        NoNeedToHandleDeepLink(
                            errorMessage
                        )
                    )
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                    if (attributionData.containsKey("deep_link_value")) {
                        needToHandleAttributionData = false
                        needToHandleDeepLink?.invoke(
                            NeedToHandleDeepLink(
                                attributionData["deep_link_value"].toString()
                            )
                        )
                    } else {
                        // No callback fires here; this only lets a later conversion result be
                        // handled.
                        needToHandleAttributionData = true
                    }
                }

                override fun onAttributionFailure(errorMessage: String) {
                    needToHandleAttributionData = false
                    needToHandleDeepLink?.invoke(
                        NoNeedToHandleDeepLink(
                            errorMessage
                        )
                    )
                }
            }
        )
    }

    fun start(context: Context) {
        appsFlyer.start(context)
    }

    fun log(eventName: String, params: Map<String, Any>) {
        appsFlyer.logEvent(application, eventName, params)
    }

    companion object
}
