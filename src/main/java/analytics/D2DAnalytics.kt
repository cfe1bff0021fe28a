package analytics

import android.content.Context
import com.oblera.hungary.analytics.AnalyticsMetrics
import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.scm.evrezo.analytics.TealiumHelper

/**
 * The shipping flow's page views and events, sent as the pending GeneralAnalyticsHandler's
 * tagView/tagEvent send them (that file needs the older Xiti tags and cannot build): the level 2
 * site is looked up by its key and the model goes to AnalyticsMetrics.
 */
object D2DAnalytics {
    fun trackPage(context: Context?, screenId: String, level2SiteName: String, pulseTrackType: PulseTrackType) {
        val level2Site = TealiumHelper.level2SiteFromLevel2Key(context, level2SiteName)
        AnalyticsMetrics.track(AnalyticsTrackModel().view(screenId, level2Site.toString(), pulseTrackType, mapOf("name" to screenId)))
    }

    fun log(context: Context?, eventId: String, level2SiteName: String, event: String, pulseTrackType: PulseTrackType) {
        val level2Site = TealiumHelper.level2SiteFromLevel2Key(context, level2SiteName)
        AnalyticsMetrics.track(AnalyticsTrackModel().event(eventId, level2Site.toString(), event, pulseTrackType))
    }
}
