/*
 * Renders a conversation screen from two view models. A channel-info model supplies the title, the
 * optional image and the loading state, and a message list model supplies the channel's messages
 * and the current user. Each state is collected as Compose state, so a new value from any of them
 * recomposes the screen. Messages appear in the order the channel holds them: the current user's
 * are aligned right with no name, and others' are aligned left under the sender's name.
 */
package com.oblera.scm.evrezo.ui.complaint.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.sync.ChannelInfoViewModel
import app.conversation.state.LoadingState
import app.ui.chips.AppScaffold
import app.ui.components.RemoteImageCard
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel

/**
 * The complaint's conversation (ComplaintManagementConversationActivity's content): the ad's image and
 * name over the claim channel's messages, oldest first, the user's own on the right. It reads the
 * activity's two view models: the info view model for the header, the message list for the messages.
 */
@Composable
fun ComplaintManagementConversationScreen(onBackClick: () -> Unit) {
    val info = viewModel<ChannelInfoViewModel>().state.collectAsState().value
    // viewModel() returns the instance already held by the nearest ViewModelStoreOwner, if there
    // is one, so the screen works on the same models its host set up.
    val messages = viewModel<MessageListViewModel>()
    val channel = messages.channel.collectAsState().value
    val user = messages.user.collectAsState().value
    // A null channel name gives an empty title.
    AppScaffold(title = info.channelName.orEmpty(), onNavigationClick = onBackClick) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // With no image URL, no card is drawn and it takes no space.
            info.channelImageUrl?.let { RemoteImageCard(Modifier.padding(16.dp).size(64.dp), it, info.channelName) }
            // The spinner sits above the list only while loading, and the list stays shown beneath
            // it.
            if (info.loadingState is LoadingState.Loading) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A message counts as the user's own when its sender id equals the current user's
                // id. While the user is null, every message is shown as someone else's.
                items(channel.messages) { message ->
                    val own = message.user.id == user?.id
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = if (own) Arrangement.End else Arrangement.Start) {
                        Column {
                            // Only other people's messages carry the sender's name.
                            if (!own) Text(message.user.name, style = MaterialTheme.typography.labelMedium)
                            Text(message.text, style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                }
            }
        }
    }
}
