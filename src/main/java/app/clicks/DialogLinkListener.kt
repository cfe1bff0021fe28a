package app.clicks

/** The web-walk notice's "more information" button: ClickActionListener kind 6 under the name its caller uses. */
typealias DialogLinkListener = ClickActionListener
