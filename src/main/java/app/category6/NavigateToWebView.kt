/*
 * UI event asking to open a web view for a link entry.
 */
package app.category6

import app.links.LinkEntry

data class NavigateToWebView(
    val infoUrl: LinkEntry
) : UiEvent
