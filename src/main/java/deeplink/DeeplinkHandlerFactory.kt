package deeplink

import android.content.Intent

/**
 * MainActivity's routes in the order the graph gives them: the first that takes the intent is
 * its link; none means the app opens as usual.
 */
class DeeplinkHandlerFactory(vararg handlers: DeepLinkHandler) {
    private val handlers = handlers.toList()

    fun getDeeplink(intent: Intent): DeepLinkHandler? = handlers.firstOrNull { it.matches(intent) }

    fun create(intent: Intent): DeepLinkHandler? = getDeeplink(intent)
}
