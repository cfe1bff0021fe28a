/*
 * Continuation for NetworkFetcher.a: each resume stores the incoming value in result, sets the
 * sign bit of label, and calls fetcher.a again with this same object.
 */
package app.chat2

import kotlin.jvm.internal.f0_2

class FetchContinuation(
    @JvmField val fetcher: NetworkFetcher,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl
): kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var firstRef: f0_2<Any?>? = null

    var secondRef: f0_2<Any?>? = null
    @JvmField
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        this.label = this.label or Int.MIN_VALUE
        return fetcher.a(this)
    }
}
