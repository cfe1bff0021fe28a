/*
 * Stand-in for the chat SDK's mention query filter steps (no registry serves the SDK), R8-merged,
 * as app.drawing.ObjectHolder.filter runs them over distance.DistanceResult: kind 23 keeps the
 * items whose distance was measured, kind 24 takes the item back out.
 */
package itemlambdas

import distance.DistanceResult

class ItemLambda<R>(private val kind: Int) : (Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scored: Any?): R {
        val result = scored as DistanceResult
        return (if (kind == 23) result.distance != Int.MAX_VALUE else result.item) as R
    }
}
