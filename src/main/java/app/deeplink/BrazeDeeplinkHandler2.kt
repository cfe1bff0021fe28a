package app.deeplink

import com.braze.ui.BrazeDeeplinkHandler

/**
 * The deep-link handler that `app.analytics4.BrazeAnalytics` gives
 * Braze once the user consents; it opens a message's links as Braze's own handler does.
 */
class BrazeDeeplinkHandler2 : BrazeDeeplinkHandler()
