/*
 * Stand-in for an R8-named holder of an outside library (no registry serves it under this name) whose
 * field d the merged blocks read: the chat SDK's logic registry in androidx.lifecycle.r_2 kind 3.
 */
package b6

class b_2(@JvmField val d: Any?)
