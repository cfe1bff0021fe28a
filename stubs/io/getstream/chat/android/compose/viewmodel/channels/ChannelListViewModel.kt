/*
 * Stand-in for the chat SDK's channel list view model (io.getstream.chat.android.compose.viewmodel;
 * the SDK's Compose UI is not served): the channel the user picked in the list.
 */
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.models.Channel

class ChannelListViewModel : ViewModel() {
    val selectedChannel: MutableState<Channel?> = mutableStateOf(null)
}
