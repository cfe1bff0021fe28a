/*
 * Gives context elements a base class keyed by the constructor argument. Fold applies the
 * operation once with this element, and lookup, key removal and addition are all passed on to
 * CoroutineContextUtils with this element as the receiver.
 */
package coroutines

import contextutils.CoroutineContextUtils

abstract class AbstractCoroutineContextElement(
    private val key: CoroutineContextKey<*>
) : CoroutineContextElement {
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
            operation(initial, this)
    override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
            CoroutineContextUtils.get(this, key)
    override fun getKey() = key
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
            CoroutineContextUtils.minusKey(this, key)
    override fun plus(context: CoroutineContext): CoroutineContext =
            CoroutineContextUtils.plus(this, context)
}
