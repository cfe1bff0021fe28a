/*
 * Turns a tracking tag object into an analytics view or event call. tag collects a screen name
 * from the "p" entry, merges parameters from ad or list defaults and from otherParams, and chooses
 * a Pulse track type by a fixed precedence. It then passes everything to tagView. tagView adds the
 * name, drops one key, resolves the level 2 site and sends the model to AnalyticsMetrics. A tag
 * that yields no screen name produces no tracking call at all.
 */
package com.oblera.scm.evrezo.analytics

import android.content.Context

import com.oblera.hungary.analytics.AnalyticsMetrics
import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.NoActionPulseTrackType
import com.oblera.hungary.analytics.PulseFrontPageTrackType
import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.tracking.xiti.XitiTag

object GeneralAnalyticsHandler {

    fun tag(xitiInformation: XitiTag?, context: Context) {
        var screenName: String? = null
        var level1key: String? = null
        var level2key: String = ""
        var categoryTreeXitiKey: String? = null
        val parameterMap = HashMap<String, Any>()

        // Each key and value pair is checked. "p" supplies the screen name and "x6" is stored as
        // page_type; if a key repeats, the later pair wins.
        xitiInformation?.forEach { (key, value) ->
            when (key) {
                "p" -> screenName = value
            }
            // tealium page type
            when (key) {
                "x6" -> parameterMap.put("page_type", value)
            }
        }

        // category level3 id of the ad
        if (xitiInformation?.ad?.category != null) {
            // The category is stored as the string of its integer value, for example 12 becomes
            // "12".
            parameterMap["category_level3_id"] =
                xitiInformation.ad?.category?.toInt()?.toString() ?: ""
        }

        // default ad or list map from the tealium dict
        if (xitiInformation?.ad != null) {
            // Only one default set is merged: ad defaults whenever an ad exists, list defaults
            // only without one.
            parameterMap.putAll(TealiumHelper.getDefaultAdMap(xitiInformation.ad))
        } else if (xitiInformation?.searchParametersContainer != null) {
            parameterMap.putAll(TealiumHelper.getDefaultListMap(xitiInformation.searchParametersContainer))
        }

        (xitiInformation?.level2Site)?.let { it ->
            level2key = it
        }
        // other tealium parameters
        if (xitiInformation?.otherParams != null) {
            level1key = xitiInformation.otherParams?.get("top_category_xiti_key")?.toString()
            categoryTreeXitiKey = xitiInformation.otherParams?.get("category_tree_xiti_key")?.toString()
            // otherParams is merged last, so its entries overwrite same-named keys from earlier
            // steps, page_type included.
            parameterMap.putAll(xitiInformation.otherParams?.toMap() as Map<out String, Any>)
        }

        // an event name parameter replaces the screen name
        if (parameterMap.containsKey("event_name")) {
            // An event_name entry replaces the screen name taken from "p". It is removed so it is
            // not also sent as a parameter, and it must be a String or the cast throws.
            screenName = parameterMap["event_name"] as String
            parameterMap.remove("event_name")
        }

        // Pulse
        val accountListId = M.getAccountManager()?.accountListId
        // Branches are tried in order: list, which needs both the search container and the list
        // items; inserted ad, which needs its container and a screen id; ad view; screen page;
        // then no action. A tag with an ad and a screen id but no insert container therefore takes
        // the ad view branch.
        val pulseTrackType: PulseTrackType =
            when {
                xitiInformation?.searchParametersContainer != null && xitiInformation.listItems != null ->
                    PulseHelper.convertPulseListTrackType(accountListId, categoryTreeXitiKey, xitiInformation.searchParametersContainer!!, xitiInformation.listItems)
                xitiInformation?.insertAdParametersContainer != null && xitiInformation.pulseScreenId != null ->
                    PulseHelper.convertInsertedAdTrackType(accountListId, xitiInformation.adId, categoryTreeXitiKey, xitiInformation.insertAdParametersContainer!!)
                xitiInformation?.ad != null ->
                    PulseHelper.convertPulseAdviewTrackType(accountListId, xitiInformation.ad!!, categoryTreeXitiKey, level1key, parameterMap)
                xitiInformation?.pulseScreenId != null -> {
                    // The splash page gets a front page type that carries no parameter map.
                    if (xitiInformation.pulseScreenId == "splash_page") {
                        PulseFrontPageTrackType(xitiInformation.pulseScreenId!!, accountListId)
                    } else {
                        PulseHelper.convertPulsePageTrackType(xitiInformation.pulseScreenId!!, accountListId, parameterMap)
                    }
                }
                else -> NoActionPulseTrackType
            }

        // Without a screen name the chosen track type is discarded and nothing is sent.
        screenName?.let { screenName ->
            tagView(context, screenName, level2key, pulseTrackType, parameterMap)
        }
    }

    /**
     * JvmOverloads lets Java callers leave out the Pulse type, which defaults to
     * NoActionPulseTrackType.
     */
    @JvmOverloads
    fun tagEvent(
        context: Context?,
        eventId: String,
        level2SiteName: String,
        event: String,
        pulseTrackType: PulseTrackType = NoActionPulseTrackType
    ) {
        val level2Site = TealiumHelper.level2SiteFromLevel2Key(context, level2SiteName)
        AnalyticsMetrics.track(
            AnalyticsTrackModel()
                .event(
                    eventId,
                    level2Site.toString(),
                    event,
                    pulseTrackType
                )
        )
    }

    @JvmOverloads
    fun tagView(
        context: Context?,
        screenId: String,
        level2SiteName: String,
        pulseTrackType: PulseTrackType,
        parameterMap: MutableMap<String, Any> = mutableMapOf()
    ) {
        // The caller's map is changed in place: name is set and deep_link_query_parameters is
        // removed before sending.
        parameterMap["name"] = screenId
        removeUnusedKeysFromParameterMap(parameterMap)
        val level2Site = TealiumHelper.level2SiteFromLevel2Key(context, level2SiteName)
        AnalyticsMetrics.track(
            AnalyticsTrackModel()
                .view(screenId, level2Site.toString(), pulseTrackType, parameterMap)
        )
    }

    fun logAdInsertionConfirm() {
        AnalyticsMetrics.logEvent("CREATE", "Create")
    }

    private fun removeUnusedKeysFromParameterMap(parameterMap: MutableMap<String, Any>) {
        parameterMap.remove("deep_link_query_parameters")
    }
}
