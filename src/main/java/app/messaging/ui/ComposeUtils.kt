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
import app.chat.sync.ChannelLoadViewModel
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.InitializationState

/** The mail screen's Compose root (the first commit lacks it): the Material theme around the content. */
object ComposeUtils {
    @Composable
    fun FragmentTopLevelContent(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}

/**
 * The mail screen's body (the first commit lacks it): the inbox once the chat client is initialized
 * and the device is online, each channel with its last message (a tap selects it); otherwise what
 * keeps the inbox away, with "Try again".
 */
@Composable
fun BoxesAdview(initializationState: InitializationState, isOnline: Boolean, tryAgainClicked: () -> Unit) {
    if (initializationState != InitializationState.COMPLETE || !isOnline) {
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(if (isOnline) R.string.mail_not_connected else R.string.mail_offline))
            Button(onClick = tryAgainClicked) { Text(stringResource(R.string.try_again)) }
        }
        return
    }
    val inbox: ChannelLoadViewModel = viewModel()
    val selection: ChannelListViewModel = viewModel()
    LaunchedEffect(Unit) { inbox.loadChannel() }
    val state = inbox.state.collectAsState().value
    when {
        state.shouldShowError -> Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(state.error.orEmpty())
            Button(onClick = { inbox.loadChannel() }) { Text(stringResource(R.string.try_again)) }
        }
        state.channelList.isEmpty() && state.loadingState != app.conversation.state.ChannelLoadingState.ChannelIdle ->
            CircularProgressIndicator(Modifier.padding(16.dp))
        state.channelList.isEmpty() -> Text(stringResource(R.string.mail_empty), Modifier.padding(16.dp))
        else -> LazyColumn(Modifier.fillMaxSize()) {
            items(state.channelList, key = { it.cid }) { channel ->
                Column(Modifier.fillMaxWidth().clickable { selection.selectedChannel.value = channel }.padding(16.dp)) {
                    Text(channel.name, style = MaterialTheme.typography.titleMedium)
                    Text(channel.messages.lastOrNull()?.text.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
