/*
 * Stand-in for Compose's packed constraints as the line prefetch (stubs/lazy) pairs them with an item
 * index: the packed value.
 */
package ui.unit

class PackedConstraints(val value: Long)
