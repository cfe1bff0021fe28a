/*
 * A key and value exposed as a StatePair, equal to any StatePair holding equal first and second.
 */
package app.animation

class KeyValuePair(
    val key: Any?,
    val value: Any?
) : StatePair {
    override fun first(): Any? = key

    override fun second(): Any? = value

    override fun equals(other: Any?): Boolean {
        if (other is StatePair) {
            val otherKey = other.first()
            if (key == otherKey && value == other.second()) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a null key with a value hashing to 5 gives 5.
        val keyHash = (key?.hashCode() ?: 0) * 31
        return keyHash + (value?.hashCode() ?: 0)
    }
}
