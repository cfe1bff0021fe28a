/*
 * Carries two optional KeyEventWrapper predicates and copies them onto a KeywordComposables node,
 * either a new one from e or an existing one passed to h. Equality compares the handlers by
 * reference, so a new lambda instance makes two elements unequal even if it behaves the same.
 * hashCode combines the same two fields.
 */
package input

import c3.y0_2

private class PairNodeElement(
    val left: ((KeyEventWrapper) -> Boolean)?,
    val right: ((KeyEventWrapper) -> Boolean)?,
) : y0_2<KeywordComposables>() {
    // Creates a node holding both handlers.
    override fun e(): KeywordComposables {
        return KeywordComposables().apply {
            this.left = this@PairNodeElement.left
            this.right = this@PairNodeElement.right
        }
    }

    // Hands both handlers to a reused node.
    override fun h(node: KeywordComposables) {
        node.apply {
            this.left = this@PairNodeElement.left
            this.right = this@PairNodeElement.right
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairNodeElement) return false
        // Uses !== rather than equals, so only the identical function objects match.
        if (left !== other.left) return false
        if (right !== other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // A null handler counts as 0; with both handlers null the result is 31 * 0 + 0 = 0.
        var result = left?.hashCode() ?: 0
        result = 31 * result + (right?.hashCode() ?: 0)
        return result
    }
}
