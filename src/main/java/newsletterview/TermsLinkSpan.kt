package newsletterview

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.links.PlatformPrivacyLink
import com.oblera.scm.evrezo.ui.insertad.newslettersubscription.view.InsertAdNewsletterSubscriptionView

/**
 * The terms link in the insert form's newsletter description (kind 0,
 * the only one built). A tap opens the platform's privacy page through the section's link factory,
 * as the other gdpr_terms_clickable links do; nothing opens when no app can show it.
 */
class TermsLinkSpan(
    private val view: InsertAdNewsletterSubscriptionView,
    private val context: Context,
    private val kind: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.urlViewIntentFactory.createLinkIntent(PlatformPrivacyLink.platformPrivacy)?.let { context.startActivity(it) }
    }
}
