/*
 * Stand-in for a library's consumable input event (see stubs/input/EventSink.kt): consume marks it
 * with the consumer's flags.
 */
package pointer

open class ConsumableEvent {
    var consumedFlags: Int = 0
        private set

    fun consume(flags: Int) {
        consumedFlags = consumedFlags or flags
    }
}
