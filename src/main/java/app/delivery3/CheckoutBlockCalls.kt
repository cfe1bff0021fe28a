// The checkout's carrier terms block that app.delivery3.CheckoutBlocksKt hands its callers' composer on to.
@file:JvmName("CheckoutBlockCalls")

package app.delivery3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import app.billing.OpenUrl
import app.links.LinkEntry
import app.orders2.OrderType
import com.oblera.iberica.evrezo.R
import delivery.ShippingProvider

/**
 * The carrier's consent and terms sentences (the shipping flow's d2d texts), each naming its link:
 * CarrierOptionHandler index 0 opens the carrier's privacy notice and index 1 its terms, handing
 * [onLinkClick] an OpenUrl. The order type does not change the text.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun providerTerms(orderType: OrderType?, provider: ShippingProvider, onLinkClick: Function1<*, *>) {
    val onSelected = onLinkClick as (OpenUrl) -> Unit
    val context = LocalContext.current
    val privacy = CarrierOptionHandler(0, provider, onSelected)
    val terms = CarrierOptionHandler(1, provider, onSelected)
    val text = buildAnnotatedString {
        sentence(context.getString(R.string.d2d_order_consent_text, "\u0000"), linkOf(privacy), privacy)
        append(' ')
        sentence(context.getString(R.string.d2d_terms_text, "\u0000"), linkOf(terms), terms)
    }
    Text(text)
}

/** Appends [template], its placeholder replaced by the link's label, clickable through [handler]. */
private fun androidx.compose.ui.text.AnnotatedString.Builder.sentence(template: String, link: LinkEntry, handler: CarrierOptionHandler) {
    val at = template.indexOf('\u0000')
    append(template.substring(0, at))
    withLink(LinkAnnotation.Clickable(link.url, null, handler)) { append(link.label) }
    append(template.substring(at + 1))
}

/** The link [handler] opens (its choice by index and carrier). */
private fun linkOf(handler: CarrierOptionHandler): LinkEntry {
    var chosen: LinkEntry? = null
    CarrierOptionHandler(handler.index, handler.carrier) { chosen = it.url }.onClick(LinkAnnotation.Url(""))
    return chosen!!
}
