/*
 * A scale paired with a Curve and compared by both; the hash mixes the scale hash through
 * HashUtils, then adds the shape hash.
 */
package app.animation

import app.orders.HashUtils

class ScaledItem(
    val scale: Float,
    var shape: Curve
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is ScaledItem) {
            if (other.scale.equals(scale) && other.shape == shape) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val seed = HashUtils.mix(0, scale.hashCode() * 31, 31)
        return shape.hashCode() + seed
    }
}
