package ad.details

import android.support.v4.media.session.a_2
import app.ads3.Ad
import app.analytics2.FullDescriptionEvent
import app.analytics3.EventTracker
import com.google.android.gms.internal.ads.kx_2
import social2.SessionHandler

class ExpandableDescription2(
    val analytics: SessionHandler,
    val eventSink: EventTracker
) : kx_2(6, false) {

    var items = arrayListOf<ContentItem>()
    /**
     * Must be assigned before expandDescription runs; reading it earlier throws.
     */
    lateinit var ad: Ad

    fun expandDescription() {
        // The analytics event is sent only when the ad has a listId, but the line limit is lifted
        // regardless.
        ad.listId?.let { listId ->
            val event = FullDescriptionEvent(listId.toLong().toString(), ad.category.name)
            a_2.l(eventSink, event)
        }
        (a as ExpandableDescription?)?.setMaxLines(Int.MAX_VALUE)
        (a as ExpandableDescription?)?.setExpandDescriptionVisibility(false)
    }
}
