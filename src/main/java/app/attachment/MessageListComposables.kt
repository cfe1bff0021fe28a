/*
 * Compose pieces for a channel message screen: the channel entry screen, an attachment picker
 * panel, date and unread separators, message footers and avatars, the message list, the
 * selected-message menus and a typing indicator. Most pieces take the chat composer view model and
 * the message list view model, and user actions are forwarded to both. The composer always
 * receives an action before the list does. The screen entry gets a per-channel list view model and
 * renders the chat content inside the chat theme. Colours, shapes and text styles come from
 * composition locals in ChatThemeLocals.
 */
@file:JvmName("MessageListComposables")

package app.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.getstream.chat.android.compose.ui.theme.ChatTheme as AppChatTheme
import io.getstream.chat.android.client.utils.attachment.isGiphy
import app.chat.sync.ChannelInfoViewModel as ChatViewModel
import theme.chatBackgroundColor
import theme.primaryTextColor
import theme.secondaryTextColor
import com.oblera.iberica.evrezo.R
import formatting.TimeFormats
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageMenu
import io.getstream.chat.android.compose.ui.components.typingindicator.TypingIndicatorAnimatedDot as TypingDot
import io.getstream.chat.android.ui.common.state.messages.Copy
import io.getstream.chat.android.ui.common.state.messages.Flag
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.Reply
import io.getstream.chat.android.ui.common.state.messages.Resend
import messagecomponents.ChannelChatContent
import messagecomponents.ChatTopBar
import messagecomponents.DateSeparatorText
import messagecomponents.MessageListItem
import messagecomponents.MessageReadStatus
import messagecomponents.MessageTimestamp
import messagecomponents.UserAvatar
import io.getstream.chat.android.compose.ui.messages.list.MessageList
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState as MessageOptionItem
import channel.viewmodel.ChannelViewModel as AttachmentPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel as ChannelMessagesViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory as ChannelViewModelFactory
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel as ComposerViewModel
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState as DateSeparatorItem
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState as MessageItem
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageOptionsState as MessageOptionsSelection
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageReactionsState as ReactionsSelection
import pickers.AttachmentPicker
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedReactionsMenu
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageState as MessageSelection
import status.MessageStatusBox
import theme.ChatThemeLocals
import theme.background
import theme.error
import theme.icon
import theme.menu

/**
 * Must be called inside a Box, because it anchors itself to the bottom centre of that Box at a
 * fixed height of 350dp.
 */
@Composable
fun BoxScope.AttachmentPickerPanel(
    modifier: Modifier,
    attachmentsPickerViewModel: AttachmentPickerViewModel,
    composerViewModel: ComposerViewModel,
) {
    // A selection collapses the picker first and then hands the attachments to the composer.
    // Dismissing only collapses the picker, and tab clicks are ignored.
    AttachmentPicker(
        attachmentsPickerViewModel = attachmentsPickerViewModel,
        onAttachmentsSelected = { attachments ->
            attachmentsPickerViewModel.setExpanded(false)
            composerViewModel.addSelectedAttachments(attachments)
        },
        onTabClick = { _, _ -> },
        onDismiss = { attachmentsPickerViewModel.setExpanded(false) },
        modifier = modifier.align(Alignment.BottomCenter).height(350.dp),
    )
}

/**
 * Draws nothing when channelId is null, so callers need their own fallback for that case, such as
 * EmptyChannelScreen.
 */
@Composable
fun ChannelMessageScreen(
    channelId: String?,
    showBackButton: Boolean,
    title: String,
    subtitle: String,
    onBackClick: () -> Unit,
    onChannelInfoClick: () -> Unit,
    viewModel: ChatViewModel,
) {
    if (channelId != null) {
        // viewModel() consults the factory only when the store owner has no instance of this class
        // under this channel's key yet; otherwise the existing instance is returned.
        val listViewModel = viewModel(
            ChannelMessagesViewModel::class.java,
            key = channelId,
            factory = ChannelViewModelFactory(context = LocalContext.current, channelId = channelId),
        )
        // The channel comes straight from the list view model instead of from the info view
        // model's state.
        val channel = listViewModel.channel
        val currentUser by listViewModel.user.collectAsState()
        // Reading these through collectAsState delegates subscribes this composable, so it
        // recomposes when the user or the info state changes.
        val uiState by viewModel.state.collectAsState()
        // details is the current snapshot of the info state, passed on as a plain value.
        val details = uiState
        AppChatTheme {
            // The arguments are positional, so their order must match ChannelChatContent's
            // parameter order exactly.
            ChannelChatContent(
                onBackClick,
                subtitle,
                channel,
                showBackButton,
                onChannelInfoClick,
                title,
                details,
                currentUser,
            )
        }
    }
}

/**
 * Shows only the top bar with a back action over an empty Scaffold body.
 */
@Composable
fun EmptyChannelScreen(onBackClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ChatTopBar(onBackClick = onBackClick) },
        ) { }
    }
}

@Composable
fun DateSeparator(dateSeparator: DateSeparatorItem) {
    // The full-width Box centres the rounded pill. Its 8dp vertical padding spaces it from the
    // messages above and below.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.padding(vertical = 8.dp),
            shape = RoundedCornerShape(16.dp),
            color = ChatThemeLocals.LocalDateSeparatorColors.current.background,
        ) {
            DateSeparatorText(dateSeparator)
        }
    }
}

@Composable
fun MessageFooter(messageItem: MessageItem) {
    val message = messageItem.message
    // When no footer is wanted, a 1dp-padded Spacer still leaves a small gap between bubbles.
    if (messageItem.showMessageFooter) {
        Row(
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read status is shown only for the current user's own messages.
            if (messageItem.isMine) {
                MessageStatusBox { MessageReadStatus(messageItem) }
            }
            // Messages that are not sent yet only carry the local creation time
            val createdAt = message.createdAt ?: message.createdLocallyAt
            // If both times are null, no timestamp is drawn. orEmpty turns a null formatter result
            // into an empty label.
            if (createdAt != null) {
                MessageTimestamp(text = TimeFormats.timeFormat.format(createdAt).orEmpty())
            }
        }
    } else {
        Spacer(Modifier.padding(1.dp))
    }
}

@Composable
fun RowScope.MessageAuthorAvatar(messageItem: MessageItem) {
    // An avatar is drawn only for other users' messages that have a footer or sit at the BOTTOM of
    // a group, or in no group (NONE). For example, another user's message at the TOP of a group
    // with no footer gets the spacer.
    val groupPosition = messageItem.groupPosition
    if (!messageItem.isMine &&
        (messageItem.showMessageFooter ||
            groupPosition.contains(MessagePosition.BOTTOM) ||
            groupPosition.contains(MessagePosition.NONE))
    ) {
        AppChatTheme { UserAvatar(messageItem, Modifier.align(Alignment.Bottom)) }
    } else {
        // Own messages also get this spacer. Padding comes before size, so it reserves 8 + 32 + 8
        // = 48dp of width at zero height and keeps bubbles aligned.
        Spacer(
            Modifier
                .padding(start = 8.dp, end = 8.dp)
                .size(32.dp, 0.dp)
                .align(Alignment.Bottom),
        )
    }
}

@Composable
fun MessageListContainer(
    contentPadding: PaddingValues,
    listViewModel: ChannelMessagesViewModel,
    composerViewModel: ComposerViewModel,
    onLinkClick: (String) -> Unit,
) {
    // The background is applied before the padding, so the colour also covers the padded area.
    // Swapping the two would leave the padding uncoloured.
    val backgroundColor = ChatThemeLocals.LocalChatColors.current.background
    MessageList(
        viewModel = listViewModel,
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .padding(contentPadding)
            .fillMaxSize(),
        onThreadClick = { message ->
            composerViewModel.openThread(message)
            listViewModel.openThread(message)
        },
        itemContent = { item -> MessageListItem(item, listViewModel, onLinkClick) },
    )
}

@Composable
fun UnreadMessagesSeparator() {
    // The band spans the full width with 8dp above and below. The text inside is inset 16dp
    // horizontally.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .background(ChatThemeLocals.LocalUnreadSeparatorStyle.current.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.stream_compose_message_list_unread_separator),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = ChatThemeLocals.LocalUnreadSeparatorStyle.current.textStyle,
        )
    }
}

@Composable
fun BoxScope.SelectedMessageOptions(
    selectedMessageState: MessageSelection,
    composerViewModel: ComposerViewModel,
    listViewModel: ChannelMessagesViewModel,
    onMessageOptionClick: (MessageAction) -> Unit,
) {
    // user may be null. It feeds the ownership check in buildMessageOptions and the reactions
    // menu.
    val user by listViewModel.user.collectAsState()
    val message = selectedMessageState.message
    // Only two selection kinds draw a menu: message options and reactions. Any other
    // MessageSelection subtype draws nothing.
    if (selectedMessageState is MessageOptionsSelection) {
        val menuModifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 20.dp)
            .wrapContentHeight()
        val shape = ChatThemeLocals.LocalChatShapes.current.menu
        // The option list is rebuilt on each recomposition from the message, the current user and
        // the capabilities granted for this selection.
        val messageOptions = buildMessageOptions(message, user, selectedMessageState.ownCapabilities)
        SelectedMessageMenu(
            message = message,
            messageOptions = messageOptions,
            ownCapabilities = selectedMessageState.ownCapabilities,
            onMessageAction = { action ->
                onMessageOptionClick(action)
                composerViewModel.performMessageAction(action)
                listViewModel.performMessageAction(action)
            },
            onShowMoreReactionsSelected = { listViewModel.selectExtendedReactions(message) },
            modifier = menuModifier,
            shape = shape,
            onDismiss = { listViewModel.dismissSelectedMessage() },
        )
    } else if (selectedMessageState is ReactionsSelection) {
        val menuModifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 20.dp)
            .wrapContentHeight()
        val shape = ChatThemeLocals.LocalChatShapes.current.menu
        // Unlike the options menu, reaction actions go only to the two view models, not to
        // onMessageOptionClick.
        SelectedReactionsMenu(
            message = message,
            currentUser = user,
            ownCapabilities = selectedMessageState.ownCapabilities,
            onMessageAction = { action ->
                composerViewModel.performMessageAction(action)
                listViewModel.performMessageAction(action)
            },
            onShowMoreReactionsSelected = { listViewModel.selectExtendedReactions(message) },
            modifier = menuModifier,
            shape = shape,
            onDismiss = { listViewModel.dismissSelectedMessage() },
        )
    }
}

/**
 * Options always appear in the order resend, reply, copy, flag, with absent ones dropped. Example:
 * the user's own text-only message that failed permanently with quote-message granted yields
 * resend and copy. It gets no reply because it is not COMPLETED, and no flag because it is the
 * user's own.
 */
@Composable
private fun buildMessageOptions(
    selectedMessage: Message,
    currentUser: User?,
    ownCapabilities: Set<String>,
): List<MessageOptionItem> {
    // A message with an empty id gets no options at all.
    if (selectedMessage.id.isEmpty()) return emptyList()

    // "Text only" means non-empty text and no attachments, so text with an image is copyable only
    // through hasLinks.
    val isTextOnlyMessage = selectedMessage.text.isNotEmpty() && selectedMessage.attachments.isEmpty()
    // An attachment counts as a link when it has a title link or an Open Graph URL and is not a
    // Giphy.
    val hasLinks = selectedMessage.attachments.any {
        (it.titleLink != null || it.ogUrl != null) && !it.isGiphy()
    }
    // With a null current user the id is compared with null, so the message is treated as someone
    // else's. Resend is then hidden and flag depends only on the capability.
    val isOwnMessage = selectedMessage.user.id == currentUser?.id
    // Reply needs a fully synced message. Pending or failed messages can't be quoted.
    val isMessageSynced = selectedMessage.syncStatus == SyncStatus.COMPLETED
    val isMessageFailed = selectedMessage.syncStatus == SyncStatus.FAILED_PERMANENTLY
    // These capability strings are matched exactly against the set granted for the selection.
    val canQuoteMessage = ownCapabilities.contains("quote-message")
    val canFlagMessage = ownCapabilities.contains("flag-message")

    val resendOption = if (isOwnMessage && isMessageFailed) {
        MessageOptionItem(
            title = R.string.stream_compose_resend_message,
            iconPainter = painterResource(R.drawable.stream_compose_ic_resend),
            action = Resend(selectedMessage),
            titleColor = primaryTextColor(),
            iconColor = ChatThemeLocals.LocalChatColors.current.icon,
        )
    } else {
        null
    }
    val replyOption = if (isMessageSynced && canQuoteMessage) {
        MessageOptionItem(
            title = R.string.stream_compose_reply,
            iconPainter = painterResource(R.drawable.stream_compose_ic_reply),
            action = Reply(selectedMessage),
            titleColor = primaryTextColor(),
            iconColor = ChatThemeLocals.LocalChatColors.current.icon,
        )
    } else {
        null
    }
    val copyOption = if (isTextOnlyMessage || hasLinks) {
        MessageOptionItem(
            title = R.string.stream_compose_copy_message,
            iconPainter = painterResource(R.drawable.stream_compose_ic_copy),
            action = Copy(selectedMessage),
            titleColor = primaryTextColor(),
            iconColor = ChatThemeLocals.LocalChatColors.current.icon,
        )
    } else {
        null
    }
    // Users can flag other people's messages but never their own.
    val flagOption = if (canFlagMessage && !isOwnMessage) {
        MessageOptionItem(
            title = R.string.stream_compose_flag_message,
            iconPainter = painterResource(R.drawable.stream_compose_ic_flag),
            action = Flag(selectedMessage, mapOf("action" to "custom_flag")),
            titleColor = ChatThemeLocals.LocalChatColors.current.error,
            iconColor = ChatThemeLocals.LocalChatColors.current.icon,
        )
    } else {
        null
    }
    return listOfNotNull(resendOption, replyOption, copyOption, flagOption)
}

@Composable
fun TypingIndicator(modifier: Modifier = Modifier, typingUsers: List<User>) {
    // With nobody typing, nothing is emitted and the row takes no space.
    if (typingUsers.isNotEmpty()) {
        Row(
            modifier = modifier
                .background(chatBackgroundColor(), RectangleShape)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.size(8.dp, 0.dp))
            // Three animated dots with start delays of 0, 200 and 400 ms form a staggered wave.
            // Arrangement.spacedBy puts 3dp between all row children.
            TypingDot(0)
            TypingDot(200)
            TypingDot(400)
            Spacer(Modifier.size(8.dp, 0.dp))
            Text(
                text = stringResource(R.string.user_is_typing, typingUsers.first().name),
                color = secondaryTextColor(),
                maxLines = 1,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
