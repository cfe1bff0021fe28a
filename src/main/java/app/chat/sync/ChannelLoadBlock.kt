package app.chat.sync

import app.conversation.state.ChannelLoadingState
import io.getstream.chat.android.client.ChatClient
import io.getstream.result.Result
import kotlinx.coroutines.flow.update

/**
 * One load of [ChannelLoadViewModel]: queries the connected user's channels and puts them, or the
 * failure, into the view model's state.
 */
class ChannelLoadBlock(private val viewModel: ChannelLoadViewModel) {

    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(loadingState = ChannelLoadingState.ChannelLoading) }
        when (val result = ChatClient.instance().queryChannels().await()) {
            is Result.Success -> viewModel.mutableState.update {
                it.copy(channelList = result.value, error = null, shouldShowError = false, loadingState = ChannelLoadingState.ChannelIdle)
            }
            is Result.Failure -> viewModel.mutableState.update {
                it.copy(error = result.value.message, shouldShowError = true, loadingState = ChannelLoadingState.ChannelIdle)
            }
        }
    }
}
