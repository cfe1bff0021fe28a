package storage

import kotlin.coroutines.Continuation

/**
 * The body a DAO runs inside one Room transaction (app.orders.OrderFlowCoroutine kind 23 hands it to
 * performInTransactionSuspending): [target] is the DAO's own suspend body, called with [value].
 * [completion] and [kind] are the coroutine slots the call passes; kind 0 is the only one.
 */
class TransactionBlock(
    private val target: Any?,
    private val value: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = (target as suspend (Long?) -> Any?)(value)
}
