package links

import android.content.Intent
import deeplink.DeepLinkHandler

/**
 * The main screen's link handlers, in the order the activity component passes them (the first
 * commit lacks the class): [create] picks the first that matches an intent.
 */
class AppLinkHandler(vararg handlers: DeepLinkHandler) {
    private val handlers = handlers.toList()

    fun create(intent: Intent): DeepLinkHandler? = handlers.firstOrNull { it.matches(intent) }
}
