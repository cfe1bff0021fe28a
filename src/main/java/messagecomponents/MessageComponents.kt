/*
 * Composes the conversation screen from a channel flow and the Stream chat view models, down to
 * each list row and its small parts. ChannelChatContent collects the channel and gets the list and
 * composer view models from one factory keyed by the channel's cid. It then lays out the bar, the
 * list, a loading line and the options menu. Rows talk back through the list view model: a long
 * press in MessageListItem writes selectedMessageState, which ChannelChatContent collects and,
 * while it is non-null, answers with SelectedMessageOptions. Links travel the other way, from a
 * row's tap through a callback to the URI handler.
 */
package messagecomponents

import android.util.Patterns
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.attachment.DateSeparator
import app.attachment.MessageAuthorAvatar
import app.attachment.MessageFooter
import app.attachment.MessageListContainer
import app.attachment.SelectedMessageOptions
import app.chat.ui6.ChatUiHelpers
import app.conversation.state.ConversationUiState
import app.conversation.state.LoadingState
import coil3.compose.AsyncImage
import io.getstream.chat.android.compose.ui.theme.LocalColors
import io.getstream.chat.android.compose.ui.theme.LocalMessageDateSeparatorTheme
import io.getstream.chat.android.compose.ui.theme.LocalOtherMessageTheme
import io.getstream.chat.android.compose.ui.theme.LocalOwnMessageTheme
import io.getstream.chat.android.compose.ui.theme.LocalTypography
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageOptionsState
import java.text.DateFormat
import kotlinx.coroutines.flow.StateFlow

/*
 * The conversation screen's parts that app.attachment.MessageListComposables names and no file holds
 * (written from their callers there): the top bars, the channel's content, a list row with its day line,
 * avatar, read status and time.
 */

/** A bar with only the back button (the screen without a channel). */
@Composable
fun ChatTopBar(onBackClick: () -> Unit) {
    // The empty title lambda leaves only the navigation icon, which has no content description.
    TopAppBar(
        title = {},
        navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
    )
}

/**
 * The channel's screen: its title bar (back button when asked, the info button while the state shows it),
 * the loading line, the message list and the menu of a long-pressed message. The list view model is the one
 * ChannelMessageScreen made for this channel in the same store.
 */
@Composable
fun ChannelChatContent(
    onBackClick: () -> Unit,
    subtitle: String,
    channel: StateFlow<Channel>,
    showBackButton: Boolean,
    onChannelInfoClick: () -> Unit,
    title: String,
    details: ConversationUiState,
    currentUser: User?,
) {
    // Reading the channel through a delegate recomposes the screen on each emission, so the title
    // fallback and the cid given to the factory follow the current channel.
    val channelValue by channel.collectAsState()
    // The factory builds only what the store does not hold yet (the composer, on the first call).
    val factory = MessagesViewModelFactory(LocalContext.current, channelValue.cid)
    // With the default key, viewModel returns an instance already in the store even if
    // channelValue.cid has changed since it was built.
    val listViewModel = viewModel(MessageListViewModel::class.java, factory = factory)
    // The composer view model goes to both MessageListContainer and SelectedMessageOptions, so
    // both work on the same instance.
    val composerViewModel = viewModel(MessageComposerViewModel::class.java, factory = factory)
    // This state links the rows to this screen: MessageListItem's long press writes a
    // SelectedMessageOptionsState into it, and a non-null value shows the options further down.
    val selectedMessage by listViewModel.selectedMessageState.collectAsState()
    // The handler is read here because LocalUriHandler.current can only be read during
    // composition, while the link callback runs later from a click.
    val uriHandler = LocalUriHandler.current
    // Scaffold hands the top bar's space to the content as padding, which the list and the
    // progress line both apply.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // An empty title falls back to the channel's own name. maxLines = 1 keeps
                        // the title to one row.
                        Text(title.ifEmpty { channelValue.name }, maxLines = 1)
                        // An empty subtitle is left out entirely rather than drawn as a blank
                        // line.
                        if (subtitle.isNotEmpty()) Text(subtitle, maxLines = 1, style = LocalTypography.current.footnote)
                    }
                },
                navigationIcon = if (showBackButton) {
                    { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } }
                } else {
                    // The value is null rather than an empty lambda, so TopAppBar draws no
                    // navigation icon at all.
                    null
                },
                actions = {
                    if (details.showInfoButton) {
                        // The info button depends only on details.showInfoButton, not on the
                        // channel. Its icon has no content description.
                        IconButton(onClick = onChannelInfoClick) { Icon(Icons.Filled.Info, null) }
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            // The list is drawn first inside the Box, so the progress line and the options drawn
            // after it sit on top of it.
            MessageListContainer(padding, listViewModel, composerViewModel) { uriHandler.openUri(it) }
            // Only LoadingState.Loading shows the line; any other loadingState hides it.
            if (details.loadingState == LoadingState.Loading) {
                // The same scaffold padding keeps the line below the top bar instead of under it.
                LinearProgressIndicator(Modifier.fillMaxWidth().padding(padding))
            }
            // The options are drawn only while a message is selected through a long press in
            // MessageListItem.
            selectedMessage?.let { state ->
                SelectedMessageOptions(state, composerViewModel, listViewModel) { }
            }
        }
    }
}

/** The day of a day line. */
@Composable
fun DateSeparatorText(dateSeparator: DateSeparatorItemState) {
    // DateFormat.MEDIUM in the default locale sets the wording and order of the day. A date
    // instance formats no time of day.
    Text(
        text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateSeparator.date),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
        style = LocalMessageDateSeparatorTheme.current.textStyle,
    )
}

/**
 * One row of the list: a day line, or a message (its images, then its text) beside its author's avatar in its
 * bubble with its footer.
 * A long press opens the message's menu; a tap on a message that carries a link opens the link.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageListItem(item: MessageListItemState, listViewModel: MessageListViewModel, onLinkClick: (String) -> Unit) {
    // Only these two item types draw anything; any other MessageListItemState falls through this
    // when and adds nothing.
    when (item) {
        is DateSeparatorItemState -> DateSeparator(item)
        is MessageItemState -> {
            val message = item.message
            val link = message.attachments.firstNotNullOfOrNull { it.titleLink ?: it.ogUrl }
                ?: Patterns.WEB_URL.matcher(message.text).takeIf { it.find() }?.group()
                    ?.let { if ("://" in it) it else "https://$it" }
            // Own and other messages take their bubble colour, shape and padding from separate
            // theme entries.
            val bubble = if (item.isMine) LocalOwnMessageTheme.current.bubble else LocalOtherMessageTheme.current.bubble
            // Own messages are pushed to the end of the row and others to the start. The avatar
            // still comes first in either case.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalArrangement = if (item.isMine) androidx.compose.foundation.layout.Arrangement.End
                else androidx.compose.foundation.layout.Arrangement.Start,
            ) {
                // No isMine check happens here; the avatar call is made for own and other messages
                // alike.
                MessageAuthorAvatar(item)
                // Aligns the bubble and the footer under it to the same side as the row's
                // arrangement.
                Column(horizontalAlignment = if (item.isMine) Alignment.End else Alignment.Start) {
                    // The modifier order matters. background comes before the click handler, so
                    // the press indication draws over the bubble colour. padding comes last, so
                    // the clickable area covers the whole padded bubble. A tap on a message with
                    // no link does nothing.
                    Box(
                        Modifier
                            .background(bubble.backgroundColor, bubble.shape)
                            .combinedClickable(
                                onClick = { link?.let(onLinkClick) },
                                onLongClick = {
                                    listViewModel.selectedMessageState.value = SelectedMessageOptionsState(message, emptySet())
                                },
                            )
                            .padding(bubble.padding),
                    ) {
                        Column {
                            // Each attachment with an imageUrl adds a fixed 160 dp square image,
                            // in attachment order and above the text. Attachments without one add
                            // nothing.
                            message.attachments.mapNotNull { it.imageUrl }.forEach { AsyncImage(it, null, Modifier.size(160.dp)) }
                            // Empty text adds no line, so an image-only message shows just its
                            // images.
                            if (message.text.isNotEmpty()) Text(message.text, style = LocalTypography.current.body)
                        }
                    }
                    // The footer sits outside the bubble Box, so it is neither coloured by the
                    // bubble nor clickable with it.
                    MessageFooter(item)
                }
            }
        }
    }
}

/** The own message's state: sent, still sending, or failed. */
@Composable
fun MessageReadStatus(messageItem: MessageItemState) {
    // The checks run in order, so a permanently failed message shows the error icon even when it
    // has a createdAt.
    val icon = when {
        messageItem.message.syncStatus == SyncStatus.FAILED_PERMANENTLY -> Icons.Filled.Error
        // A non-null createdAt counts as sent. Any other message without one shows the clock.
        messageItem.message.createdAt != null -> Icons.Filled.Done
        else -> Icons.Filled.Schedule
    }
    // All three icons share one tint, so only the glyph tells the states apart.
    Icon(icon, null, Modifier.size(16.dp), tint = LocalColors.current.primaryAccent)
}

/**
 * Draws an already formatted time string; this only adds a 4 dp start gap, the footnote style and
 * the low-emphasis colour.
 */
@Composable
fun MessageTimestamp(text: String) {
    Text(text, Modifier.padding(start = 4.dp), style = LocalTypography.current.footnote, color = LocalColors.current.textLowEmphasis)
}

/** The author's avatar beside their message. */
@Composable
fun UserAvatar(messageItem: MessageItemState, modifier: Modifier) {
    // The user's name also serves as the avatar's content description. The online indicator is
    // switched off and given an empty slot.
    val user = messageItem.message.user
    // The caller's modifier is extended, not replaced. The 8 dp side padding comes before the 32
    // dp size, so the avatar takes 48 dp of width in all.
    ChatUiHelpers.UserAvatar(
        user = user,
        modifier = modifier.padding(horizontal = 8.dp).size(32.dp),
        textStyle = TextStyle(),
        contentDescription = user.name,
        showOnlineIndicator = false,
        onlineIndicator = {},
    )
}
