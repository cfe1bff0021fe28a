/*
 * Decides whether a channel screen can proceed and reports the result through navigationState in
 * the view model's mutableState. It can first check access for cid through the auth gateway, then
 * makes sure the stream connection is up. With watchMessages it watches the channel and passes
 * each state to a ChannelMessageCollector; otherwise it marks the screen Ready. Denied access, a
 * failed connection or any non-cancellation exception leaves it Idle.
 */
package app.chat.sync

import app.conversation.state.ConversationNavigationState as NavigationState
import app.forms.ErrorLogger
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.state.extensions.watchChannelAsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.update

internal suspend fun channelAccessCoroutine(
    vm: ChannelInfoViewModel,
    checkAccess: Boolean,
    cid: String,
    watchMessages: Boolean,
) {
    val state = vm.mutableState
    try {
        // When checkAccess is false, the access check is skipped and the channel is treated as
        // allowed.
        val isAllowed = if (checkAccess) {
            vm.authRepository.gateway.checkChannelAccess(cid)
        } else {
            true
        }
        if (isAllowed) {
            val isConnected = vm.connectStreamIfNeeded()

            if (isConnected) {
                if (watchMessages) {
                    val client = ChatClient.instance()
                    val userId = client.clientState.user.value?.id
                    val channelStateFlow = client.watchChannelAsState(cid, 0, CoroutineScope(currentCoroutineContext() + e90.a_2.b))
                    // The channel state flow never completes, so this call does not return.
                    channelStateFlow.collect(ChannelMessageCollector(vm, userId, 1))
                } else {
                    state.update { it.copy(navigationState = NavigationState.Ready) }
                }
            } else {
                state.update { it.copy(navigationState = NavigationState.Idle) }
            }
        } else {
            state.update {
                it.copy(
                    navigationState = NavigationState.Idle
                )
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine still stops; the catch below would
        // otherwise swallow it and set Idle.
        throw e
    } catch (t: Exception) {
        ErrorLogger.log(t)
        state.update { it.copy(navigationState = NavigationState.Idle) }
    }
}
