/*
 * Callback bound to a ChatViewModel: kind 0 clears menuChannel, and any other kind takes the
 * load-more path. That path logs, returns early while the client's connection state is Offline,
 * and otherwise passes a ChatViewModelTask to c0_2.B on the search scope or the channel scope,
 * depending on the search state.
 */
package app.chat.channellist

import eg0.c0_2
import io.getstream.chat.android.models.ConnectionState
import log.f_2

/** Kind 0 closes the channel menu; other kinds load the next page of channels. */
class LoadMoreLambda : Function0<Any?> {
    @JvmField
    val kind: Int

    constructor(viewModel: ChatViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    @JvmField
    val viewModel: ChatViewModel

    override fun invoke(): Any? {
        when (kind) {
            0 -> viewModel.menuChannel.value = null
            else -> {
                val logger = viewModel.logger
                // Each message is passed to logger.b only when logger.c.b(...) returns true for
                // that level.
                if (logger.c.b(f_2.DEBUG, logger.a)) {
                    logger.b.a(f_2.DEBUG, logger.a, "[loadMore] no args", null)
                }
                if (viewModel.chatRepository.clientState.connectionState.value == ConnectionState.Offline) {
                    val offlineLogger = viewModel.logger
                    if (offlineLogger.c.b(f_2.VERBOSE, offlineLogger.a)) {
                        offlineLogger.b.a(f_2.VERBOSE, offlineLogger.a, "[loadMore] rejected (client is offline)", null)
                    }
                    return Unit
                } else {
                    val it = viewModel.searchState.value as SearchQuery
                    // Loaded uses task kind 2 on searchScope and Empty uses kind 3 on
                    // channelScope; any other SearchQuery subtype throws
                    // NoWhenBranchMatchedException.
                    if (it is SearchQuery.Loaded) {
                        c0_2.B(viewModel.searchScope, null, ChatViewModelTask(viewModel, null, 2), 3)
                        return Unit
                    } else if (it is SearchQuery.Empty) {
                        c0_2.B(viewModel.channelScope, null, ChatViewModelTask(viewModel, null, 3), 3)
                        return Unit
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        return Unit
    }
}
