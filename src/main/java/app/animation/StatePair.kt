package app.animation

/** Two states read as a pair (`KeyValuePair` implements it). */
interface StatePair {
    fun first(): Any?

    fun second(): Any?
}
