package infocontent

import androidx.compose.runtime.Composer
import app.util.AppUtils

/**
 * The body of the checkout info card (R8's name, kind 4): [body] with
 * every occurrence of [boldParts] in bold, composed as a composable lambda's block.
 */
class InfoBodyContent(
    @JvmField val kind: Int,
    @JvmField val body: String,
    @JvmField val boldParts: List<*>?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            AppUtils.boldText(null, body, (boldParts ?: emptyList<String>()) as List<String>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
