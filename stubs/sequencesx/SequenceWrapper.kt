/*
 * Stand-in for the chat SDK's mention query filter ordering (no registry serves the SDK): the scored
 * items, distance.DistanceResult, closest first (Sequence.sortedBy, R8-merged; app.drawing.ObjectHolder.filter).
 */
package sequencesx

import distance.DistanceResult

class SequenceWrapper(private val kind: Int, private val source: Sequence<*>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.sortedBy { (it as DistanceResult).distance }.iterator()
}
