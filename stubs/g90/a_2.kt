/*
 * Stand-in for the chat SDK's finite state machine builder (no registry serves the SDK), by its
 * obfuscated name: a = the initial state, b = the transitions (state class -> event class ->
 * handler), c = the handler for events with no transition. Only what the app's merged lambda
 * classes set.
 */
package g90

class a_2 {
    @JvmField var a: Any? = null
    @JvmField val b: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var c: Any? = null
}
