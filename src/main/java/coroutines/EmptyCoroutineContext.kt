/*
 * Implements the coroutine context that holds no elements. Lookups always return null, fold
 * returns its initial value unchanged, adding another context yields that context, and removing a
 * key leaves this object as it is.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey

object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0L
    /**
     * Java serialization calls readResolve, so a deserialized copy is replaced by the single
     * object.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
