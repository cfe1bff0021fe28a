/*
 * Stand-in for the chat SDK's events that carry unread counts, by their R8 names (no registry serves the SDK), as
 * androidx.lifecycle.o0_2 kind 19 filters them before it keeps the two counts (f(), g()): a0_2 such an event; d0_2,
 * s0_2, t0_2 always counted; k0_2 and o0_2 counted for a channel the check accepts (their channel f / e); l0_2 and
 * u0_2 unless their count k is 0; m0_2 unless its count j is 0 for an accepted channel e. The client stand-in emits
 * none of them, so they are types only.
 */
package r50

interface a0_2 {
    fun f(): Int

    fun g(): Int
}

interface d0_2 : a0_2

interface k0_2 : a0_2 {
    val f: String
}

interface l0_2 : a0_2 {
    val k: Int
}

interface m0_2 : a0_2 {
    val j: Int
    val e: String
}

interface o0_2 : a0_2 {
    val e: String
}

interface s0_2 : a0_2

interface t0_2 : a0_2

interface u0_2 : a0_2 {
    val k: Int
}
