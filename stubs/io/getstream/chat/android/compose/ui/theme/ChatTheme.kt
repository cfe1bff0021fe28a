/*
 * Stand-in for the chat SDK's Compose theme (io.getstream.chat.android.compose.ui.theme; the SDK's
 * Compose UI is not served): the colours, sizes, text styles and message bubble styles the app's chat
 * screens hand to ChatTheme, which provides them to the chat composables below it through the
 * Local* composition locals. Only the members the app's files call; the defaults are plain readable
 * colours of this stand-in.
 */
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class StreamColors(
    val textHighEmphasis: Color,
    val textLowEmphasis: Color,
    val borders: Color,
    val inputBackground: Color,
    val appBackground: Color,
    val barsBackground: Color,
    val primaryAccent: Color,
    val overlay: Color,
    val errorAccent: Color = Color(0xFFC62828),
) {
    companion object {
        fun defaultColors() = StreamColors(
            textHighEmphasis = Color(0xFF1B1D21),
            textLowEmphasis = Color(0xFF6B7079),
            borders = Color(0xFFD9DCE1),
            inputBackground = Color.White,
            appBackground = Color(0xFFF6F7F9),
            barsBackground = Color.White,
            primaryAccent = Color(0xFF1565C0),
            overlay = Color(0x80000000),
        )

        fun defaultDarkColors() = StreamColors(
            textHighEmphasis = Color(0xFFF2F3F5),
            textLowEmphasis = Color(0xFFA3A8B0),
            borders = Color(0xFF3A3E45),
            inputBackground = Color(0xFF24272C),
            appBackground = Color(0xFF121316),
            barsBackground = Color(0xFF1C1E22),
            primaryAccent = Color(0xFF64A6F0),
            overlay = Color(0xCC000000),
        )
    }
}

data class StreamDimens(
    val messageItemMaxWidth: Dp,
    val commandSuggestionItemHorizontalPadding: Dp,
    val commandSuggestionItemVerticalPadding: Dp,
    val commandSuggestionItemIconSize: Dp,
    val threadParticipantItemSize: Dp = 16.dp,
) {
    companion object {
        fun defaultDimens() = StreamDimens(
            messageItemMaxWidth = 250.dp,
            commandSuggestionItemHorizontalPadding = 8.dp,
            commandSuggestionItemVerticalPadding = 8.dp,
            commandSuggestionItemIconSize = 24.dp,
        )
    }
}

data class StreamTypography(val body: TextStyle, val bodyBold: TextStyle, val footnote: TextStyle = TextStyle(fontSize = 12.sp)) {
    companion object {
        fun defaultTypography() = StreamTypography(
            body = TextStyle(fontSize = 14.sp),
            bodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
        )
    }
}

/** A message bubble's text and background, and those of the message it quotes. */
data class MessageTheme(
    val textStyle: TextStyle,
    val backgroundColor: Color,
    val quotedTextStyle: TextStyle,
    val quotedBackgroundColor: Color,
    val bubble: MessageBubbleTheme = MessageBubbleTheme(RoundedCornerShape(16.dp), backgroundColor, PaddingValues(8.dp), null),
) {
    companion object {
        fun defaultOwnTheme() = MessageTheme(
            TextStyle(fontSize = 14.sp, color = Color(0xFF1B1D21)), Color(0xFFDCE9F8),
            TextStyle(fontSize = 14.sp, color = Color(0xFF1B1D21)), Color.White,
        )

        fun defaultOtherTheme() = MessageTheme(
            TextStyle(fontSize = 14.sp, color = Color(0xFF1B1D21)), Color.White,
            TextStyle(fontSize = 14.sp, color = Color(0xFF1B1D21)), Color(0xFFEDEFF2),
        )
    }
}

/** The bubble around a message: its shape, colour, inner padding and border. */
data class MessageBubbleTheme(
    val shape: Shape,
    val backgroundColor: Color,
    val padding: PaddingValues,
    val border: BorderStroke?,
)

data class ComposerInputFieldTheme(val backgroundColor: Color) {
    companion object {
        fun defaultTheme() = ComposerInputFieldTheme(Color.White)
    }
}

data class MessageComposerTheme(val inputField: ComposerInputFieldTheme) {
    companion object {
        fun defaultTheme() = MessageComposerTheme(ComposerInputFieldTheme.defaultTheme())
    }
}

/** The shapes of the chat's surfaces; menus open on a bottom sheet's shape. */
data class StreamShapes(val bottomSheet: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))

/** The day line between messages of two days: a dark pill with light text. */
data class MessageDateSeparatorTheme(
    val textStyle: TextStyle = TextStyle(fontSize = 12.sp, color = Color.White),
    val backgroundColor: Color = Color(0x99000000),
)

/** The line above the first unread message. */
data class MessageUnreadSeparatorTheme(
    val textStyle: TextStyle = TextStyle(fontSize = 12.sp, color = Color(0xFF6B7079)),
    val backgroundColor: Color = Color(0xFFE4E6EA),
)

val LocalShapes = staticCompositionLocalOf { StreamShapes() }
val LocalMessageDateSeparatorTheme = staticCompositionLocalOf { MessageDateSeparatorTheme() }
val LocalMessageUnreadSeparatorTheme = staticCompositionLocalOf { MessageUnreadSeparatorTheme() }
val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
val LocalDimens = staticCompositionLocalOf { StreamDimens.defaultDimens() }
val LocalTypography = staticCompositionLocalOf { StreamTypography.defaultTypography() }
val LocalOwnMessageTheme = staticCompositionLocalOf { MessageTheme.defaultOwnTheme() }
val LocalOtherMessageTheme = staticCompositionLocalOf { MessageTheme.defaultOtherTheme() }
val LocalMessageComposerTheme = staticCompositionLocalOf { MessageComposerTheme.defaultTheme() }
val LocalMessageTextFormatter = staticCompositionLocalOf<MessageTextFormatter?> { null }
val LocalQuotedMessageTextFormatter = staticCompositionLocalOf<QuotedMessageTextFormatter?> { null }
val LocalAttachmentFactories = staticCompositionLocalOf<List<Any>> { emptyList() }
val LocalDateFormatter = staticCompositionLocalOf<Any?> { null }
val LocalAttachmentsPickerTabFactories = staticCompositionLocalOf<List<Any>> { emptyList() }
/** Whether messages are shown in the current user's language (their translation) where one exists. */
val LocalAutoTranslationEnabled = staticCompositionLocalOf { false }

/** Provides the given theme to the chat composables of [content]; what is not given keeps its default. */
@Composable
fun ChatTheme(
    colors: StreamColors = StreamColors.defaultColors(),
    dimens: StreamDimens = StreamDimens.defaultDimens(),
    typography: StreamTypography = StreamTypography.defaultTypography(),
    attachmentFactories: List<Any> = emptyList(),
    dateFormatter: Any? = null,
    attachmentsPickerTabFactories: List<Any> = emptyList(),
    ownMessageTheme: MessageTheme = MessageTheme.defaultOwnTheme(),
    otherMessageTheme: MessageTheme = MessageTheme.defaultOtherTheme(),
    messageTextFormatter: MessageTextFormatter? = null,
    quotedMessageTextFormatter: QuotedMessageTextFormatter? = null,
    messageComposerTheme: MessageComposerTheme = MessageComposerTheme.defaultTheme(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalDimens provides dimens,
        LocalTypography provides typography,
        LocalAttachmentFactories provides attachmentFactories,
        LocalDateFormatter provides dateFormatter,
        LocalAttachmentsPickerTabFactories provides attachmentsPickerTabFactories,
        LocalOwnMessageTheme provides ownMessageTheme,
        LocalOtherMessageTheme provides otherMessageTheme,
        LocalMessageTextFormatter provides messageTextFormatter,
        LocalQuotedMessageTextFormatter provides quotedMessageTextFormatter,
        LocalMessageComposerTheme provides messageComposerTheme,
        content = content,
    )
}
