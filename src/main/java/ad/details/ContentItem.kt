/*
 * Abstract base for a tree of items, each holding an id, a text, child items and a mutable
 * selected flag. Equality and hash, both final, compare all four, children included, so toggling
 * selected changes both.
 */
package ad.details

abstract class ContentItem(
    val id: String,
    val text: String,
    val children:List<ContentItem>
) {
    var selected: Boolean = false

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is ContentItem) {
            this.id == other.id &&
            this.text == other.text &&
            this.selected == other.selected &&
            this.children == other.children
        } else false
    }

    final override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

}
