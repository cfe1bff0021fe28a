/*
 * Base of all description parts: text, a placeholder, a mutable revealed flag and sub parts that
 * are filled during splitting.
 */
package com.oblera.scm.evrezo.details.data

sealed class DescriptionType(
    val text: String,
    val placeholder: String,
    var isRevealed: Boolean,
    val subParts: MutableList<DescriptionType>
) {
    /**
     * Equality and hashCode cover all four fields but not the subclass, and both change whenever
     * isRevealed or subParts change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionType) return false
        if (text != other.text) return false
        if (placeholder != other.placeholder) return false
        if (isRevealed != other.isRevealed) return false
        if (subParts != other.subParts) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + isRevealed.hashCode()
        result = 31 * result + subParts.hashCode()
        return result
    }
}
