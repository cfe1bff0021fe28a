/*
 * Holds a keyed, optionally labelled list of properties and a mutable divider flag that defaults
 * to visible.
 */
package app.parameters

import listing.model.Property

data class PresentableParameter(
    val key: String,
    val label: String?,
    val values: List<Property>,
) {
    /**
     * Because it feeds hashCode, changing it while the object sits in a hash-based set or map
     * leaves it under the old hash.
     */
    var isDividerVisible: Boolean = true

    // The flag is declared outside the constructor but still takes part in equality, hashing and toString.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PresentableParameter) {
            return false
        }
        return key == other.key &&
            label == other.label &&
            values == other.values &&
            isDividerVisible == other.isDividerVisible
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31 and counts a null label as 0.
        var result = key.hashCode()
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + values.hashCode()
        return result * 31 + isDividerVisible.hashCode()
    }

    override fun toString(): String =
        "PresentableParameter(key=$key, label=$label, values=$values, isDividerVisible=$isDividerVisible)"
}
