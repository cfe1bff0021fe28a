/*
 * Action holding a LinkEntry, rather than a raw URL string, for a web view.
 */
package app.orders2

import app.links.LinkEntry

data class OpenWebView(
    val infoUrl: LinkEntry,
) : Action
