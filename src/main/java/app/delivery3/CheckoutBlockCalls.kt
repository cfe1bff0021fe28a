// The checkout's blocks (carrier terms, processing, error, success) that app.delivery3.CheckoutBlocksKt hands its callers' composer on to.
@file:JvmName("CheckoutBlockCalls")

package app.delivery3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import app.billing.OpenUrl
import app.links.LinkEntry
import app.orders2.OrderType
import com.oblera.iberica.evrezo.R
import delivery.DeliveryPrices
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

/** The payment page is being opened: a progress indicator in the middle. */
@Composable
fun processingContent(modifier: Modifier?) {
    Box(modifier ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A failed order or payment: its title and message in the middle (the screen's back leaves it). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun errorContent(modifier: Modifier?, title: String, message: String, flag: Boolean?, onEvent: Function1<*, *>?) {
    Column(
        (modifier ?: Modifier.fillMaxSize()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(message, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The placed or paid order: the ad's title and the order's total. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun successContent(
    modifier: Modifier?, orderId: Long?, prices: DeliveryPrices?, imageUrl: String?, adTitle: String?, flag: Boolean,
    onEvent: Function1<*, *>?,
) {
    Column(
        (modifier ?: Modifier.fillMaxSize()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(adTitle.orEmpty(), style = MaterialTheme.typography.titleLarge)
        prices?.totalPrice?.let { Text(it.formatted, style = MaterialTheme.typography.titleMedium) }
    }
}
