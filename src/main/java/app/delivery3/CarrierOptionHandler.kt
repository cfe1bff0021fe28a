/*
 * Maps a click on an annotated link to a carrier document URL and passes it, wrapped in OpenUrl,
 * to the onSelected callback. The link depends only on the constructor's index and carrier. The
 * clicked LinkAnnotation itself is never read.
 */
package app.delivery3

import app.links.FoxpostPrivacyLink
import app.links.FoxpostTermsLink
import app.links.GlsPrivacyLink
import app.links.GlsTermsLink
import app.links.MplPrivacyLink
import app.links.MplTermsLink
import app.links.PlatformUserPolicyLink as UserPolicyLink
import delivery.ShippingProvider
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import app.billing.OpenUrl

internal class CarrierOptionHandler(
    val index: Int,
    val carrier: ShippingProvider,
    val onSelected: (OpenUrl) -> Unit
) : LinkInteractionListener {
    override fun onClick(target: LinkAnnotation) {
        val link = when (index) {
            // Example: index 3 with carrier id "gls" gives the GLS privacy link and index 4 gives
            // the GLS terms link. An unknown id gets the platform user policy in both cases.
            0, 3, 6, 9 -> when (carrier.id) {
                "mpl" -> MplPrivacyLink.mplPrivacy
                "gls" -> GlsPrivacyLink.glsPrivacy
                "foxpost" -> FoxpostPrivacyLink.foxpostPrivacy
                else -> UserPolicyLink.platformUserPolicy
            }

            else -> when (carrier.id) {
                "mpl" -> MplTermsLink.mplTerms
                "gls" -> GlsTermsLink.glsTerms
                "foxpost" -> FoxpostTermsLink.foxpostTerms
                else -> UserPolicyLink.platformUserPolicy
            }
        }
        onSelected(OpenUrl(link))
    }
}
