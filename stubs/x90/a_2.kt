/*
 * Stand-in for the chat SDK's state plugin under its R8 name (no registry serves the SDK), with what
 * ui.order.OrderEffectHandler's second kind (the SDK's delete-reaction result hook, which nothing in the tree
 * builds) reads: g, the plugin's delete-reaction result handler, which has to be present.
 */
package x90

interface a_2 {
    val g: Any?
}
