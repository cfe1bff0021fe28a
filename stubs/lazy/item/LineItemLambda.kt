/*
 * Stand-in for Compose foundation's line prefetch callback as R8 merged it (see
 * stubs/lazy/layout/MeasuredItem.kt): counts the line's premeasured items on the shared counter.
 */
package lazy.item

import kotlin.jvm.internal.Ref
import lazy.staggered.LineProvider

class LineItemLambda(
    val onFinished: Any?,
    val counter: Ref.IntRef,
    val lineItems: List<*>,
    val lineIndex: Int,
    val provider: LineProvider,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        counter.element++
    }
}
