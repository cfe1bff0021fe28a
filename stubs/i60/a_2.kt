/*
 * Stand-in for the chat SDK's plugin type under its R8 name (no registry serves the SDK): the client's plugins
 * (w40.l0_2.B) are these. ui.order.OrderEffectHandler's second kind (the SDK's delete-reaction result hook, which
 * nothing in the tree builds) casts each plugin to it; it declares nothing.
 */
package i60

interface a_2
