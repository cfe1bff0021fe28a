package b5

/**
 * A library interface under its R8 name, unidentified: app.ui.callbacks.ChatUiHelper (an R8-merged
 * class) implements it with two empty no-argument callbacks, a() and b(). Nothing in the tree calls
 * them through this type, so only those two members are written.
 */
interface h1 {
    fun a()

    fun b()
}
