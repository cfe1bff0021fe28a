/*
 * Exposes the chat SDK's theme composition locals under other names and adds extension properties
 * that map other member names onto existing StreamColors, StreamShapes, separator-theme,
 * typography and dimens values. The three top-level functions read the StreamColors currently
 * provided through LocalColors. QuotedFormatterLocal wraps the quoted-message formatter local so a
 * formatter is returned even when none is provided. Several names resolve to one source: both
 * background and backgroundColor on StreamColors return appBackground.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import io.getstream.chat.android.compose.ui.theme.LocalColors
import io.getstream.chat.android.compose.ui.theme.LocalMessageDateSeparatorTheme
import io.getstream.chat.android.compose.ui.theme.LocalMessageUnreadSeparatorTheme
import io.getstream.chat.android.compose.ui.theme.LocalShapes
import io.getstream.chat.android.compose.ui.theme.MessageDateSeparatorTheme
import io.getstream.chat.android.compose.ui.theme.MessageUnreadSeparatorTheme
import io.getstream.chat.android.compose.ui.theme.StreamShapes
import io.getstream.chat.android.compose.ui.theme.LocalDimens
import io.getstream.chat.android.compose.ui.theme.LocalOtherMessageTheme
import io.getstream.chat.android.compose.ui.theme.LocalOwnMessageTheme
import io.getstream.chat.android.compose.ui.theme.LocalQuotedMessageTextFormatter
import io.getstream.chat.android.compose.ui.theme.LocalTypography
import io.getstream.chat.android.compose.ui.theme.QuotedMessageTextFormatter
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamDimens
import io.getstream.chat.android.compose.ui.theme.StreamTypography

/**
 * The chat SDK theme's composition locals (ChatTheme's, stand-in in stubs/) under the made-up names
 * app.interop.MiscHelpers reads them by; the members it reads that the theme names otherwise are the
 * extensions below.
 */
object ChatThemeLocals {
    @JvmField val localColors = LocalColors
    @JvmField val localTypography = LocalTypography
    @JvmField val localOwnMessageTheme = LocalOwnMessageTheme
    @JvmField val localOtherMessageTheme = LocalOtherMessageTheme
    @JvmField val localDimens = LocalDimens

    /** The quoted message formatter ChatTheme provides; without one a quote shows its plain text. */
    val localMessageFormatter = QuotedFormatterLocal

    // MessageListComposables' names for the same locals.
    val LocalChatColors = LocalColors
    /**
     * These hold the very same CompositionLocal instances as the imported ones, so reading through
     * either name resolves the same provided value.
     */
    val LocalChatShapes = LocalShapes
    val LocalDateSeparatorColors = LocalMessageDateSeparatorTheme
    val LocalUnreadSeparatorStyle = LocalMessageUnreadSeparatorTheme
}

@Composable @ReadOnlyComposable
fun primaryTextColor(): Color = LocalColors.current.textHighEmphasis

@Composable @ReadOnlyComposable
fun secondaryTextColor(): Color = LocalColors.current.textLowEmphasis

@Composable @ReadOnlyComposable
fun chatBackgroundColor(): Color = LocalColors.current.appBackground

val StreamColors.background: Color get() = appBackground

/**
 * Icons take textLowEmphasis, the same colour secondaryTextColor returns.
 */
val StreamColors.icon: Color get() = textLowEmphasis

val StreamColors.error: Color get() = errorAccent

/**
 * Menus reuse the bottom sheet's shape.
 */
val StreamShapes.menu: Shape get() = bottomSheet

val MessageDateSeparatorTheme.background: Color get() = backgroundColor

val MessageUnreadSeparatorTheme.background: Color get() = backgroundColor

/**
 * The current getter mirrors CompositionLocal.current, so callers write
 * localMessageFormatter.current as with a real local.
 */
object QuotedFormatterLocal {
    val current: QuotedMessageTextFormatter
        /**
         * When nothing is provided, the fallback ignores its second and third arguments and wraps
         * message.text in an unstyled AnnotatedString.
         */
        @Composable @ReadOnlyComposable
        get() = LocalQuotedMessageTextFormatter.current ?: QuotedMessageTextFormatter { message, _, _ -> AnnotatedString(message.text) }
}

val StreamColors.backgroundColor: Color get() = appBackground

val StreamColors.dividerColor: Color get() = borders

/**
 * copy returns a new style with only fontStyle changed, so size and weight follow body and body
 * itself stays unchanged.
 */
val StreamTypography.italicBody: TextStyle get() = body.copy(fontStyle = FontStyle.Italic)

val StreamTypography.boldBody: TextStyle get() = bodyBold

/** A quoted text's inner padding in dp. */
val StreamDimens.quotedTextHorizontalPadding: Float get() = 8f

/**
 * A fixed 2 regardless of the receiver; against the horizontal 8, a quote gets more room at its
 * sides than above and below.
 */
val StreamDimens.quotedTextVerticalPadding: Float get() = 2f
