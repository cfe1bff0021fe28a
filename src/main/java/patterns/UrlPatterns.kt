package patterns

import android.util.Patterns
import java.util.regex.Pattern

/** The URL pattern the chat's message formatters find links with. */
object UrlPatterns {
    val webUrl: Pattern = Patterns.WEB_URL
}
