/*
 * Stand-in for an R8-named Compose internal (package z0, not found by that name in the served Compose):
 * the object that app.ui.callbacks.ActionLambda kind 21's DisposableEffect hands to its result
 * (d3.l0_2 kind 14). That branch reads no member of it.
 */
package z0

class c_2
