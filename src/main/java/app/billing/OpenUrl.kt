package app.billing

import app.links.LinkEntry

/** Open a url. */
internal data class OpenUrl(
    val url: LinkEntry,
) : BillingAddressAction()
