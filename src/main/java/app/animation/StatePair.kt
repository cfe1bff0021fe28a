package app.animation

/** Two states read as a pair (the first commit lacks it; `KeyValuePair` implements it). */
interface StatePair {
    fun first(): Any?

    fun second(): Any?
}
