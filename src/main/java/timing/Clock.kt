package timing

/**
 * Missing from the first commit under this made-up name: a clock that `social2.SessionHandler` (an R8
 * merge of several small classes) implements, with the one member it overrides.
 */
interface Clock {
    fun elapsedRealtime(): Long
}
