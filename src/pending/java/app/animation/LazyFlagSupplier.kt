/*
 * Kind 0 is true when the owner's state differs from currentValue(), its timer is set, or its flag
 * is set; other kinds return computeValue().
 */
package app.animation

class LazyFlagSupplier(val owner: SuspendableTask, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> !(owner.valueState.value == owner.currentValue()) || owner.timer.timeNanos() != Long.MIN_VALUE || owner.flagState.value as Boolean
        else -> owner.computeValue()
    }
}
