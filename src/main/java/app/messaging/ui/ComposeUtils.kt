/*
 * Hosts the mail screen's Compose content: a theme wrapper and the inbox body. The body first
 * checks the chat client's initialization and connectivity. It then loads channels through
 * ChannelLoadViewModel and renders its error, loading, empty or list state. Taps go through
 * ChannelActionHandler into MessageHighlightViewModel, whose navigation state is watched: a
 * conversation request starts the conversation activity and resets that state.
 */
package app.messaging.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.chat.channellist.ChannelActionHandler
import app.chat.sync.MessageHighlightViewModel
import app.conversation.state.InboxNavigationState
import kotlinx.coroutines.flow.update
import app.chat.sync.ChannelLoadViewModel
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.InitializationState

/** The mail screen's Compose root: the Material theme around the content. */
object ComposeUtils {
    @Composable
    fun FragmentTopLevelContent(content: @Composable () -> Unit) {
        // No colour scheme, typography or shapes are passed, so Material 3's defaults apply.
        MaterialTheme(content = content)
    }
}

/**
 * The mail screen's body: the inbox once the chat client is initialized
 * and the device is online, each channel with its last message (a tap opens its conversation); otherwise what
 * keeps the inbox away, with "Try again".
 */
@Composable
fun BoxesAdview(initializationState: InitializationState, isOnline: Boolean, tryAgainClicked: () -> Unit, viewModel: MessageHighlightViewModel) {
    // Returning here means the inbox view model is not created and no channel load starts while
    // the client isn't ready or the device is offline.
    if (initializationState != InitializationState.COMPLETE || !isOnline) {
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(if (isOnline) R.string.mail_not_connected else R.string.mail_offline))
            Button(onClick = tryAgainClicked) { Text(stringResource(R.string.try_again)) }
        }
        return
    }
    val inbox: ChannelLoadViewModel = viewModel()
    val onChannelClick = remember(viewModel) { ChannelActionHandler(viewModel, 1) }
    // Keyed on Unit, the load runs when this branch enters composition, not on each recomposition.
    LaunchedEffect(Unit) { inbox.loadChannel() }
    // A conversation the inbox navigates to opens in its own screen; the inbox's navigation is then idle again.
    val context = LocalContext.current
    val navigation = viewModel.state.collectAsState().value.navigationState
    // Keyed on the navigation value, the effect reruns only when it changes; resetting to idle
    // lets a later request equal to the last one count as a change and fire again.
    LaunchedEffect(navigation) {
        if (navigation is InboxNavigationState.ShowConversationScreen) {
            context.startActivity(conversationIntent(context, navigation.channelCid, navigation.messageId, false))
            viewModel.mutableState.update { it.copy(navigationState = InboxNavigationState.InboxNavigationIdle) }
        }
    }
    val state = inbox.state.collectAsState().value
    // Order decides: an error wins even over a loaded list, and an empty list shows the spinner
    // until loading is idle, then the empty message.
    when {
        state.shouldShowError -> Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(state.error.orEmpty())
            Button(onClick = { inbox.loadChannel() }) { Text(stringResource(R.string.try_again)) }
        }
        state.channelList.isEmpty() && state.loadingState != app.conversation.state.ChannelLoadingState.ChannelIdle ->
            CircularProgressIndicator(Modifier.padding(16.dp))
        state.channelList.isEmpty() -> Text(stringResource(R.string.mail_empty), Modifier.padding(16.dp))
        else -> LazyColumn(Modifier.fillMaxSize()) {
            // Keys tie each row to its channel's cid across reorders; LazyColumn rejects duplicate
            // keys.
            items(state.channelList, key = { it.cid }) { channel ->
                Column(Modifier.fillMaxWidth().clickable { onChannelClick(channel) }.padding(16.dp)) {
                    Text(channel.name, style = MaterialTheme.typography.titleMedium)
                    // A channel with no messages, or whose last message has null text, shows an
                    // empty line.
                    Text(channel.messages.lastOrNull()?.text.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
