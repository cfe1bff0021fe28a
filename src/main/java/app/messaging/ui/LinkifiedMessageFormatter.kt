package app.messaging.ui

import android.text.util.Linkify
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import io.getstream.chat.android.compose.ui.theme.QuotedMessageTextFormatter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import patterns.UrlPatterns

/**
 * Quoted-message formatter that hides URLs behind the placeholder and colors the whole text by who
 * wrote the replied message.
 */
internal class LinkifiedMessageFormatter(
    private val ownTextColor: Color,
    private val otherTextColor: Color,
    private val linkReplacementText: String
) : QuotedMessageTextFormatter {
    override fun format(
        message: Message,
        latestMessage: Message?,
        currentUser: User?
    ): AnnotatedString {
        val text = message.text
        val pattern = UrlPatterns.webUrl
        val urlMatchFilter = Linkify.sUrlMatchFilter
        // Matching runs on the original text, so earlier replacements never shift the match
        // offsets.
        val matcher = pattern.matcher(text)
        var processedText = text
        val builder = StringBuilder()
        var lastEnd = 0
        // Every accepted URL in the text is replaced by the placeholder text.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            if (urlMatchFilter != null && !urlMatchFilter.acceptMatch(text, start, end)) {
                continue
            }
            // Only the accepted match at this position is replaced; other occurrences of the same
            // string keep their own decision.
            builder.append(text, lastEnd, start).append(linkReplacementText)
            lastEnd = end
        }
        builder.append(text, lastEnd, text.length)
        processedText = builder.toString()
        // The replied message's author decides which text color is used.
        val aerospaceConditionsMet = latestMessage?.user?.id == currentUser?.id
        // Two null ids compare equal, so with no latest message and no current user the own color
        // is used.
        val textColor = when (aerospaceConditionsMet) {
            true -> ownTextColor
            false -> otherTextColor
        }
        return buildAnnotatedString {
            append(processedText)
            addStyle(SpanStyle(color = textColor), 0, processedText.length)
        }
    }
}
