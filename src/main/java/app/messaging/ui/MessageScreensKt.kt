/*
 * Wraps Compose content in the chat library's ChatTheme with app colors, typography and
 * dimensions, and builds the Intent that opens a conversation. resolveCardStyle picks the light or
 * dark default StreamColors and overrides the border, input and app backgrounds from resources.
 * Each wrapper starts from that palette and overrides further fields. typographyStyles supplies
 * dimensions with a narrower message width. MessageMediaContent also wires in the link-replacing
 * formatters and the attachment click handler.
 */
package app.messaging.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import dateformat.MessageDateFormatter
import io.getstream.chat.android.compose.ui.attachments.StreamAttachmentFactories
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.ComposerInputFieldTheme
import io.getstream.chat.android.compose.ui.theme.MessageComposerTheme
import io.getstream.chat.android.compose.ui.theme.MessageTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamDimens
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.models.Attachment
import media.MediaType
import picker.AttachmentTabFactory
import theme.AppColors
import theme.AppTheme

@Composable
internal fun MessageMediaContent(
    onMediaContentItemClick: (List<Attachment>) -> Unit,
    content: @Composable () -> Unit
) {
    // Quoted-text colors for own and other messages; AppColors.themed picks the light or dark
    // variant. LinkifiedMessageFormatter receives both and chooses one per quote by comparing the
    // author's id with the current user's.
    val help = AppColors.themed(AppColors.ownQuotedTextLight, AppColors.ownQuotedTextDark)
    val defectDisposition = AppColors.themed(AppColors.otherQuotedTextLight, AppColors.otherQuotedTextDark)
    // Both formatters use this same replacement string, so URLs read the same in message bodies
    // and in quotes.
    val statusAlpha = stringResource(R.string.message_text_url_link_replacement_text)
    val width4 = MessageTheme.defaultOwnTheme()
    val leftCrossAxisAlignment = AppColors.ownMessageBackground
    val view = AppTheme.typography().messageBody
    val pair = AppColors.ownMessageTextLight
    val resultPartition = AppColors.ownMessageTextDark
    // Own-message theme: library defaults, with body and quoted text both colored by the themed
    // own-text pair, and the non-themed own background.
    val onCheckedChange = width4.copy(
        textStyle = view.copy(color = AppColors.themed(pair, resultPartition)),
        backgroundColor = leftCrossAxisAlignment,
        quotedTextStyle = AppTheme.typography().messageBody.copy(color = AppColors.themed(pair, resultPartition)),
        quotedBackgroundColor = AppColors.themed(AppColors.ownQuotedBackgroundLight, AppColors.ownQuotedBackgroundDark)
    )
    val density2 = MessageTheme.defaultOtherTheme()
    val navHostController = AppColors.themed(AppColors.surfaceLight, AppColors.surfaceDark)
    // The other-message theme mirrors the own one but uses the themed surface color as its bubble
    // background.
    val action = density2.copy(
        textStyle = AppTheme.typography().messageBody.copy(color = AppColors.otherMessageText()),
        backgroundColor = navHostController,
        quotedTextStyle = AppTheme.typography().messageBody.copy(color = AppColors.otherMessageText()),
        quotedBackgroundColor = AppColors.themed(AppColors.otherQuotedBackgroundLight, AppColors.otherQuotedBackgroundDark)
    )
    val colors = resolveCardStyle().copy(
        borders = AppColors.border,
        appBackground = AppColors.background(),
        primaryAccent = AppColors.primary()
    )
    val linkTextColorFormatter = LinkifiedMessageFormatter(help, defectDisposition, statusAlpha)
    val dimens = typographyStyles()
    val dateFormatter = MessageDateFormatter(0)
    // Keyed on the callback, so the handler passed to the factories stays the same object until a
    // different callback arrives.
    val attachmentsHandler = remember(onMediaContentItemClick) {
        MessageAttachmentsHandler(onMediaContentItemClick)
    }
    // Message bodies use LinkifiedTextFormatter, which adds no color, while quotes use the
    // color-aware formatter.
    ChatTheme(
        colors = colors,
        dimens = dimens,
        attachmentFactories = StreamAttachmentFactories.defaultFactories(
            onMediaContentItemClick = attachmentsHandler
        ),
        dateFormatter = dateFormatter,
        attachmentsPickerTabFactories = listOf(
            AttachmentTabFactory(
                0,
                listOf(AttachmentTabFactory(1, MediaType.PHOTO))
            )
        ),
        ownMessageTheme = onCheckedChange,
        otherMessageTheme = action,
        messageTextFormatter = LinkifiedTextFormatter(statusAlpha),
        quotedMessageTextFormatter = linkTextColorFormatter
    ) {
        content()
    }
}

/**
 * Card theme: only the app background changes, to the card background color.
 */
@Composable
internal fun ItemCard(content: @Composable () -> Unit) {
    ChatTheme(
        colors = resolveCardStyle().copy(
            appBackground = colorResource(R.color.card_view_bg)
        )
    ) {
        content()
    }
}

@Composable
internal fun BodyTextContent(content: @Composable () -> Unit) {
    val xin = resolveCardStyle()
    val style = AppColors.border
    val navigator = AppColors.background()
    val modifier = AppColors.primary()
    val forgetChild = AppColors.themed(AppColors.surfaceLight, AppColors.surfaceDark)
    val rootPadding = xin.copy(
        textLowEmphasis = AppColors.themed(AppColors.secondaryTextLight, AppColors.secondaryTextDark),
        borders = style,
        appBackground = navigator,
        barsBackground = forgetChild,
        primaryAccent = modifier
    )
    // Composer styling: the input field gets a themed background, and body and bold body both use
    // the app's body style, so bold body text renders like regular body text.
    val style2 = typographyStyles()
    val foundation = MessageComposerTheme.defaultTheme()
    val color = ComposerInputFieldTheme.defaultTheme()
    val disabledContainerColor = AppColors.themed(AppColors.inputBackgroundLight, AppColors.inputBackgroundDark)
    val color2 = color.copy(backgroundColor = disabledContainerColor)
    val checkPaddingArgument = foundation.copy(inputField = color2)
    val base = StreamTypography.defaultTypography()
    val color3 = AppTheme.typography().body
    val color4 = AppTheme.typography().body
    ChatTheme(
        colors = rootPadding,
        dimens = style2,
        typography = base.copy(body = color3, bodyBold = color4),
        messageComposerTheme = checkPaddingArgument
    ) {
        content()
    }
}

/**
 * Low-emphasis text and the primary accent are replaced with the passive action and success colors
 * from resources.
 */
@Composable
internal fun StatusActionContent(content: @Composable () -> Unit) {
    ChatTheme(
        colors = resolveCardStyle().copy(
            textLowEmphasis = colorResource(R.color.action_passive),
            primaryAccent = colorResource(R.color.success_main)
        )
    ) {
        content()
    }
}

/**
 * Builds an explicit Intent for ConversationActivity. The extra keys must match the ones that
 * activity reads. A null messageId is stored as a null String extra.
 */
internal fun conversationIntent(
    context: Context,
    channelId: String,
    messageId: String?,
    fromDeeplink: Boolean
): Intent {
    return Intent(context, ConversationActivity::class.java).apply {
        putExtra("intent_key_channel_id", channelId)
        putExtra("intent_key_message_id", messageId)
        putExtra("intent_key_from_deeplink", fromDeeplink)
    }
}

@Composable
internal fun resolveCardStyle(): StreamColors = when (isSystemInDarkTheme()) {
    false -> {
        val element = StreamColors.defaultColors()
        val red = colorResource(R.color.background_primary)
        element.copy(
            borders = colorResource(R.color.divider_outlined_border),
            inputBackground = colorResource(R.color.card_view_bg),
            appBackground = red
        )
    }
    true -> {
        val element1 = StreamColors.defaultDarkColors()
        val red = colorResource(R.color.background_primary)
        element1.copy(
            borders = colorResource(R.color.divider_outlined_border),
            inputBackground = colorResource(R.color.card_view_bg),
            appBackground = red
        )
    }
}

// Default chat dimensions with a narrower maximum message width.
internal fun typographyStyles(): StreamDimens {
    return StreamDimens.defaultDimens().copy(messageItemMaxWidth = 242.dp)
}
