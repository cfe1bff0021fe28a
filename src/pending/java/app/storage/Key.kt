/*
 * Identifies an entry by a string plus an extras map, which is stored through toImmutableMap.
 * Equality and hashing both cover the string and the extras.
 */
package app.storage

import app.interop.toImmutableMap

class Key(
  val key: String,
  extras: Map<String, Any?>,
) {
  val extras: Map<String, Any?> = extras.toImmutableMap()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is Key && key == other.key && extras == other.extras
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    // The hash is 31 × (key hash) + (extras hash), which matches equals: equal key strings with
    // equal extras always hash alike.
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString(): String = "Key(key=$key, extras=$extras)"
}
