/*
 * Stand-in for Compose foundation's lazy-layout prefetch internals that R8 merged into the app's
 * app.geocode.DelegateHost, in the shape of a later Compose than the one built (this foundation keeps
 * them private and named otherwise): the item measurer and what a scheduled measure returns. Only the
 * members DelegateHost names; nothing builds them.
 */
package lazy.layout

/** A scheduled premeasure of one item. */
interface MeasuredItem

/** Schedules an item's premeasure with its constraints; [onMeasured] runs when it is measured. */
interface ItemMeasurer {
    fun measure(index: Int, constraints: Long, highPriority: Boolean, onMeasured: (Any?) -> Unit): MeasuredItem
}
