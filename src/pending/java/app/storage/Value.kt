/*
 * Pairs an Image with an extras map, which is stored through toImmutableMap. Two values are equal
 * only when both the image and the extras are equal.
 */
package app.storage

import app.image.Image
import app.interop.toImmutableMap

class Value(
  val image: Image,
  extras: Map<String, Any?>,
) {
  val extras: Map<String, Any?> = extras.toImmutableMap()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is Value && image == other.image && extras == other.extras
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    // The hash is 31 × (image hash) + (extras hash), consistent with equals: a value equal to
    // another always returns the same hash.
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString(): String = "Value(image=$image, extras=$extras)"
}
