package timing

/**
 * A clock that `social2.SessionHandler` (an R8
 * merge of several small classes) implements, with the one member it overrides.
 */
interface Clock {
    fun elapsedRealtime(): Long
}
