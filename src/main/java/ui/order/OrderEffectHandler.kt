/*
 * Runs one of two suspend jobs, chosen by which constructor built the instance. The first
 * constructor stores the order screen's event flow and handlers. Invoking that instance collects
 * the flow into an OrderIntentCollector until the flow ends or the coroutine is cancelled. The
 * second constructor stores a client, cid, messageId, reaction type and user, and invoking that
 * instance walks the client's plugins. Both jobs ignore the argument passed to invoke.
 */
package ui.order

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import event.OrderEvent
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.Flow
import ob0.*
import io.getstream.log.Priority

class OrderEffectHandler : suspend (Any?) -> Unit {
    /**
     * Only the constructors set this: 0 for the event-collecting instance and 1 for the plugin
     * instance. Invoke treats any value other than 0 like 1.
     */
    private val type: Int

    /**
     * Each constructor fills only its own group of lateinit fields, so reading the other group
     * throws UninitializedPropertyAccessException. Invoke reads only the group that matches type.
     */
    private lateinit var events: Flow<OrderEvent>
    private lateinit var onDismiss: () -> Unit
    private lateinit var onConfirm: () -> Unit
    private lateinit var onLoading: (Boolean) -> Unit
    private lateinit var onSkip: () -> Unit
    private lateinit var listState: LazyListState
    private lateinit var onRetry: () -> Unit
    private lateinit var onClose: () -> Unit
    private lateinit var onCancel: () -> Unit
    private lateinit var onHelp: () -> Unit
    private lateinit var onTimeout: () -> Unit
    private lateinit var stateHolder: MutableState<Any?>

    private lateinit var client: w40.l0_2
    private lateinit var cid: String
    private lateinit var messageId: String
    private lateinit var reactionType: String
    private var user: User? = null

    constructor(
        events: Flow<OrderEvent>,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        onLoading: (Boolean) -> Unit,
        onSkip: () -> Unit,
        listState: LazyListState,
        onRetry: () -> Unit,
        onClose: () -> Unit,
        onCancel: () -> Unit,
        onHelp: () -> Unit,
        onTimeout: () -> Unit,
        stateHolder: MutableState<Any?>,
    ) {
        type = 0
        this.events = events
        this.onDismiss = onDismiss
        this.onConfirm = onConfirm
        this.onLoading = onLoading
        this.onSkip = onSkip
        this.listState = listState
        this.onRetry = onRetry
        this.onClose = onClose
        this.onCancel = onCancel
        this.onHelp = onHelp
        this.onTimeout = onTimeout
        this.stateHolder = stateHolder
    }

    constructor(client: w40.l0_2, cid: String, messageId: String, reactionType: String, user: User?) {
        type = 1
        this.client = client
        this.cid = cid
        this.messageId = messageId
        this.reactionType = reactionType
        this.user = user
    }

    override suspend fun invoke(p1: Any?) {
        when (type) {
            // collect suspends for as long as the flow is active, so this call does not return
            // while the flow keeps emitting.
            0 -> events.collect(
                OrderIntentCollector(
                    onDismiss, onConfirm, onLoading, onSkip, listState,
                    onRetry, onClose, onCancel, onHelp, onTimeout, stateHolder
                )
            )
            else -> {
                val client = client
                val user = user
                // Logs the result hook of every registered plugin.
                for (plugin in client.B as Iterable<*>) {
                    // Each element is cast to i60.a_2 here and to x90.a_2 below, so an element of
                    // another type throws ClassCastException.
                    plugin as i60.a_2
                    val logger = client.p()
                    val validator = logger.c
                    val tag = logger.a
                    val priority = Priority.VERBOSE
                    // The message string is built and written only when this check on VERBOSE
                    // priority and the logger's tag returns true.
                    if (validator.b(priority, tag)) {
                        logger.b.a(
                            priority, tag,
                            "[deleteReaction] #doOnResult; plugin: " + plugin::class.qualifiedName, null
                        )
                    }
                    user!!
                    // The plugin's result handler has to be present.
                    (plugin as x90.a_2).g!!
                }
            }
        }
    }
}
