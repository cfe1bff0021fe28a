package ad.details

import android.support.v4.media.session.a_2
import app.ads3.Ad
import app.analytics2.FullDescriptionEvent
import app.analytics3.EventTracker
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.details.data.DescriptionPartFactory
import com.oblera.scm.evrezo.details.data.DescriptionType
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

    /**
     * The ad's body split into plain text and the e-mail addresses, links and phone numbers it
     * holds, each hidden behind its reveal label (the labels the view passes), as the older ad page
     * splits it; the first commit calls this and lacks it.
     */
    fun showDescription(revealEmail: String, revealLink: String, revealPhone: String) {
        val parts = DescriptionPartFactory().generate(ad.body, revealEmail, revealLink, revealPhone)
        (a as ExpandableDescription?)?.showDescriptionParts(parts, ad)
    }

    /** A tapped reveal label shows its contact; the whole description is drawn again. */
    fun onRevealClicked(part: DescriptionType, parts: List<DescriptionType>, ad: Ad) {
        part.isRevealed = true
        (a as ExpandableDescription?)?.showDescriptionParts(parts, ad)
    }

    /** Over 8 lines the text is cut to 8 and the expand row shown; 8 or fewer only hides the row. */
    fun onDescriptionLaidOut(lineCount: Int) {
        val view = a as ExpandableDescription? ?: return
        if (lineCount > 8) {
            view.setMaxLines(8)
            view.setExpandDescriptionVisibility(true)
        } else {
            view.setExpandDescriptionVisibility(false)
        }
    }
}
