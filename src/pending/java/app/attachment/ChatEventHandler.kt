/*
 * Routes one untyped UI callback argument to the channel view model or its message-list
 * controller, choosing the behaviour by the integer kind fixed when the handler is built. Each
 * branch casts the argument to the type it expects: a Message, a MessageActionResult, a
 * MessageAction, a poll id or base message id String, or a no-argument callback. It then either
 * forwards to a view-model method or builds a call on the controller's chat client and enqueues
 * it. Several kinds run identical code, so distinct listeners can share one behaviour. Every log
 * line is checked against its logger's filter first, so message text is only built when that level
 * is enabled.
 */
package app.attachment

import actions.MessageAction
import actions.RetryAction
import actions.SelectionChanged
import actions.SendAction
import actions.ShuffleAction
import calls.CallAdapters
import calls.CoroutineCall
import chat.ChannelActionCallback
import chat.ChannelActionTask
import controllers.PollCallback
import app.datastore.MultiTaskCoroutine
import debounce.DebounceBlock
import app.dispatch5.ResultHandler
import app.chat.events2.SuspendTask
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.launch
import loading.ChannelNewerTask
import log.LogConfig
import log.LogLevel
import messages.MessageRefreshTask
import modes.NormalMode
import modes.ThreadMode
import queries.ChannelNewestTask
import requests.ChannelOptionsAction
import mediagallery.MessageActionResult
import results.MessageResultType
import tasks.MarkReadAction
import ui.order.OrderComposeLambda
import viewmodel.ChannelViewModel

/**
 * Being a function of one nullable argument, an instance can be passed wherever an (Any?) -> Unit
 * listener is expected. entryKind never changes after construction, and any value outside 0 to 15
 * falls into the final branch, which treats the argument as a completion callback.
 */
public class ChatEventHandler(
    val viewModel: ChannelViewModel,
    val entryKind: Int) : (Any?) -> Unit {
    /**
     * Kinds share handlers as follows: 0, 5 and 13 show a message by id and parent id; 1 and 14
     * show a message from an action result; 2, 6 and 8 forward a click; 4 and 7 forward a long
     * click; 3 and 9 update the selection.
     */
    public override operator fun invoke(p: Any?) {
        when (entryKind) {
            0 -> {
                // A non-null cast, so a null or non-Message argument throws here instead of being
                // ignored.
                val message = p as Message
                viewModel.showMessage(message.id, message.parentId)
            }
            1 -> {
                // The nullable cast lets a null result through, and the check below then drops it.
                // Any result whose type is not SHOW_IN_CHAT is dropped as well.
                val result = p as MessageActionResult?
                if (result != null && result.resultType == MessageResultType.SHOW_IN_CHAT) {
                    viewModel.showMessage(result.messageId, result.parentId)
                }
            }
            2 -> {
                val message = p as Message
                viewModel.onMessageClick(message)
            }
            3 -> {
                val message = p as Message
                val controller = viewModel.messageListController
                // The capabilities are read from the controller's channel data at the moment of
                // the event and travel with the selection as a snapshot.
                controller.updateSelection(SelectionChanged(message, controller.channelData.ownCapabilities.value))
            }
            4 -> {
                val message = p as Message
                viewModel.onMessageLongClick(message)
            }
            5 -> {
                val message = p as Message
                viewModel.showMessage(message.id, message.parentId)
            }
            6 -> {
                val message = p as Message
                viewModel.onMessageClick(message)
            }
            7 -> {
                val message = p as Message
                viewModel.onMessageLongClick(message)
            }
            8 -> {
                val message = p as Message
                viewModel.onMessageClick(message)
            }
            9 -> {
                val message = p as Message
                val controller = viewModel.messageListController
                controller.updateSelection(SelectionChanged(message, controller.channelData.ownCapabilities.value))
            }
            10 -> {
                val message = p as Message
                val controller = viewModel.messageListController
                // The comparison target depends on the current mode. In a thread it is the last
                // loaded thread message, otherwise the last loaded channel message, and both are
                // nullable.
                val lastLoadedMessage = if (controller.isInThread()) {
                    controller.lastLoadedThreadMessage
                } else {
                    controller.lastLoadedMessage
                }
                val logger = controller.logger
                val tag = logger.tag
                if (logger.filter.isLoggable(LogLevel.DEBUG, tag)) {
                    logger.writer.log(
                        LogLevel.DEBUG,
                        tag,
                        "[updateLastSeenMessage] isInThread: ${controller.isInThread()}, message: ${message.id}('${message.text}'), lastLoadedMessage: ${lastLoadedMessage?.id}('${lastLoadedMessage?.text}')",
                        null
                    )
                }
                // Marking read happens only when the displayed message is the last loaded one. For
                // example, message id "m9" against last loaded "m9" schedules a mark-read, but
                // "m8" does nothing. When nothing is loaded, the ?. call yields null and the
                // comparison fails.
                if (message.id == lastLoadedMessage?.id) {
                    val matchLogger = controller.logger
                    if (matchLogger.filter.isLoggable(LogLevel.VERBOSE, matchLogger.tag)) {
                        matchLogger.writer.log(
                            LogLevel.VERBOSE,
                            matchLogger.tag,
                            "[updateLastSeenMessage] matched(isInThread: ${controller.isInThread()})",
                            null
                        )
                    }
                    val readLogger = controller.logger
                    if (readLogger.filter.isLoggable(LogLevel.VERBOSE, readLogger.tag)) {
                        readLogger.writer.log(
                            LogLevel.VERBOSE,
                            readLogger.tag,
                            "[markLastMessageRead] cid: ${controller.cid}",
                            null
                        )
                    }
                    // Cancel the pending mark-read job and schedule a new debounced one.
                    val debouncer = controller.markReadDebouncer
                    val markRead = MarkReadAction(2, controller)
                    // Each match cancels whatever job the debouncer still holds before storing the
                    // new one. A burst of matches therefore leaves only the most recently launched
                    // job in place.
                    debouncer.job?.cancel(null)
                    debouncer.job = debouncer.scope.launch(block = DebounceBlock(debouncer, markRead, null, 3))
                }
            }
            11 -> {
                val action = p as MessageAction
                val controller = viewModel.messageListController
                val client = controller.chatClient
                val message = action.message
                // Send and shuffle build the same request and differ only in the image_action
                // value and in the start and result handlers. Retry instead runs a suspend task in
                // a scope inherited from the client.
                val call = when (action) {
                    is SendAction -> {
                        val request = ChannelOptionsAction(
                            message.cid,
                            message.id,
                            message.type,
                            mapOf("image_action" to "send")
                        )
                        val sendCall = client.api.sendAction(request)
                        val scope = client.clientScope
                        // The raw API call is wrapped in three layers, innermost first. The first
                        // is retry with the client's retry policy, then a start hook, then a
                        // result callback, all on the client scope. The outermost call is the one
                        // enqueued below.
                        CallAdapters.doOnResult(
                            CallAdapters.doOnStart(
                                CallAdapters.retry(sendCall, scope, client.retryPolicy),
                                scope,
                                MultiTaskCoroutine(client, message, null, 15)
                            ),
                            scope,
                            ChannelActionCallback(request, 0)
                        )
                    }
                    is ShuffleAction -> {
                        val request = ChannelOptionsAction(
                            message.cid,
                            message.id,
                            message.type,
                            mapOf("image_action" to "shuffle")
                        )
                        val shuffleCall = client.api.sendAction(request)
                        val scope = client.clientScope
                        CallAdapters.doOnResult(
                            CallAdapters.doOnStart(
                                CallAdapters.retry(shuffleCall, scope, client.retryPolicy),
                                scope,
                                ChannelActionTask(client, message, null, 0)
                            ),
                            scope,
                            ChannelActionCallback(request, 1)
                        )
                    }
                    is RetryAction -> CoroutineCall(client.inheritScope(ResultHandler(23)), SuspendTask(message, client, null))
                    else -> throw NoWhenBranchMatchedException()
                }
                // One completion handler serves all three action kinds. It receives the
                // controller, the original action and its message.
                CallAdapters.enqueue(call, OrderComposeLambda(controller, action, message, 2))
            }
            12 -> {
                val pollId = p as String
                val controller = viewModel.messageListController
                val client = controller.chatClient
                // The argument is taken as a poll id. PollCallback receives the controller and the
                // fetched poll result.
                CallAdapters.enqueue(client.api.getPoll(pollId), PollCallback(controller, 1))
            }
            13 -> {
                val message = p as Message
                viewModel.showMessage(message.id, message.parentId)
            }
            14 -> {
                val result = p as MessageActionResult?
                if (result != null && result.resultType == MessageResultType.SHOW_IN_CHAT) {
                    viewModel.showMessage(result.messageId, result.parentId)
                }
            }
            15 -> {
                val baseMessageId = p as String
                // The limit is read once and reused in both log lines and in the request.
                val messageLimit = viewModel.messageListController.messageLimit
                val viewModelLogger = viewModel.logger
                if (viewModelLogger.filter.isLoggable(LogLevel.INFO, viewModelLogger.tag)) {
                    viewModelLogger.writer.log(
                        LogLevel.INFO,
                        viewModelLogger.tag,
                        "[onBottomEndRegionReached] baseMessageId: " + baseMessageId + ", messageLimit: " + messageLimit,
                        null
                    )
                }
                val controller = viewModel.messageListController
                val logger = controller.logger
                if (logger.filter.isLoggable(LogLevel.DEBUG, logger.tag)) {
                    logger.writer.log(
                        LogLevel.DEBUG,
                        logger.tag,
                        "[loadNewerMessages] baseMessageId: " + baseMessageId + ", messageLimit: " + messageLimit,
                        null
                    )
                }
                // While the connection state is Offline, no request is made and no further log is
                // written beyond the two above.
                if (controller.clientState.connectionState.value != ConnectionState.Offline) {
                    when (val mode = controller.messageMode.value) {
                        is NormalMode -> {
                            // Only an explicit true counts as the end. A null channel state or a
                            // null flag compares unequal to true, so a load is attempted. For
                            // example, channelState.value == null leads to the else branch.
                            if (controller.channelState.value?.endOfNewerMessages?.value == true) {
                                val rejectLogger = controller.logger
                                if (rejectLogger.filter.isLoggable(LogLevel.DEBUG, rejectLogger.tag)) {
                                    val endOfNewerMessages = controller.channelState.value?.endOfNewerMessages?.value
                                    rejectLogger.writer.log(
                                        LogLevel.DEBUG,
                                        rejectLogger.tag,
                                        "[loadNewerChannelMessages] rejected; endOfNewerMessages: " + endOfNewerMessages,
                                        null
                                    )
                                }
                            } else {
                                val client = controller.chatClient
                                val cid = controller.cid
                                if (LogConfig.filter.isLoggable(LogLevel.DEBUG, "Chat:Client-StatePlugin")) {
                                    LogConfig.writer.log(
                                        LogLevel.DEBUG,
                                        "Chat:Client-StatePlugin",
                                        "[loadNewerMessages] cid: $cid, messageLimit: $messageLimit, baseMessageId: $baseMessageId",
                                        null
                                    )
                                }
                                // The call is enqueued without a callback, so this path itself
                                // waits for no result.
                                CoroutineCall(
                                    client.inheritScope(ResultHandler(17)),
                                    ChannelNewerTask(cid, client, baseMessageId, messageLimit, null, 2)
                                ).enqueue()
                            }
                        }
                        is ThreadMode -> {
                            val threadLogger = controller.logger
                            if (threadLogger.filter.isLoggable(LogLevel.DEBUG, threadLogger.tag)) {
                                val endOfNewerMessages = mode.threadState?.endOfNewerMessages?.value
                                threadLogger.writer.log(
                                    LogLevel.DEBUG,
                                    threadLogger.tag,
                                    "[loadNewerMessagesInThread] endOfNewerMessages: " + endOfNewerMessages,
                                    null
                                )
                            }
                            val threadState = mode.threadState
                            // The loading state is read, but newer thread messages are never requested here.
                            if (threadState != null && threadState.endOfNewerMessages?.value != true) {
                                threadState.loading?.value
                            }
                            // This rejection log is written on every thread-mode event, including
                            // when endOfNewerMessages is false and nothing is loading. Its text
                            // always reports threadLoadOrderOlderToNewer as false.
                            val rejectLogger = controller.logger
                            if (rejectLogger.filter.isLoggable(LogLevel.DEBUG, rejectLogger.tag)) {
                                val endOfNewerMessages = threadState?.endOfNewerMessages?.value
                                val loading = threadState?.loading?.value
                                rejectLogger.writer.log(
                                    LogLevel.DEBUG,
                                    rejectLogger.tag,
                                    "[loadNewerMessagesInThread] rejected; endOfNewerMessages: " + endOfNewerMessages +
                                        ", loading: " + loading + ", threadLoadOrderOlderToNewer: false",
                                    null
                                )
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // Any argument that reaches this branch is treated as a callback to run once the
                // newest messages are available.
                @Suppress("UNCHECKED_CAST")
                val onLoaded = p as () -> Unit
                val controller = viewModel.messageListController
                val messageLimit = controller.messageLimit
                // In a thread, or when the channel already reports the end of newer messages,
                // onLoaded runs at once on the calling thread. Otherwise it is passed to
                // MessageRefreshTask as the enqueue callback.
                if (!controller.isInThread()) {
                    if (controller.channelState.value?.endOfNewerMessages?.value == true) {
                        onLoaded()
                    } else {
                        val client = controller.chatClient
                        val cid = controller.cid
                        if (LogConfig.filter.isLoggable(LogLevel.DEBUG, "Chat:Client-StatePlugin")) {
                            LogConfig.writer.log(
                                LogLevel.DEBUG,
                                "Chat:Client-StatePlugin",
                                "[loadNewestMessages] cid: $cid, messageLimit: $messageLimit, userPresence: true",
                                null
                            )
                        }
                        // Unlike the newer-messages load above, this call is enqueued with a
                        // callback, so completion reaches MessageRefreshTask together with the
                        // controller.
                        CoroutineCall(
                            client.inheritScope(ResultHandler(22)),
                            ChannelNewestTask(cid, client, messageLimit, null, 0)
                        ).enqueue(MessageRefreshTask(onLoaded, controller))
                    }
                } else {
                    onLoaded()
                }
            }
        }
    }
}
