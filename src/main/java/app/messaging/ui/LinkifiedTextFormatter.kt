/*
 * Turns a chat message into display text where each web URL accepted by Android's Linkify URL
 * filter is swapped for a fixed replacement string. The result is a plain AnnotatedString with no
 * styles, so its color comes from the surrounding message theme.
 */
package app.messaging.ui

import android.text.util.Linkify
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import io.getstream.chat.android.compose.ui.theme.MessageTextFormatter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import patterns.UrlPatterns

internal class LinkifiedTextFormatter(private val linkReplacementText: String) : MessageTextFormatter {
    override fun format(message: Message, currentUser: User?): AnnotatedString {
        val text = message.text
        val pattern = UrlPatterns.webUrl
        val urlMatchFilter = Linkify.sUrlMatchFilter
        val matcher = pattern.matcher(text)
        val processedText = StringBuilder()
        // Marks where the last copied or replaced range ended in the original text; after the
        // loop, the tail beyond the final accepted match is appended from here.
        var copiedUpTo = 0
        // Every accepted URL in the text is replaced by the placeholder text.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            if (urlMatchFilter != null && !urlMatchFilter.acceptMatch(text, start, end)) {
                continue
            }
            // Only this matched range is replaced. Offsets come from the
            // unchanged original text.
            processedText.append(text, copiedUpTo, start).append(linkReplacementText)
            copiedUpTo = end
        }
        processedText.append(text, copiedUpTo, text.length)
        return buildAnnotatedString {
            append(processedText.toString())
        }
    }
}
