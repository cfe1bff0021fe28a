/*
 * Holds a failed image load's error drawable and cause as one value, with equality, hash and text
 * form all built from both fields.
 */
package app.flow.cache

import android.graphics.drawable.Drawable

class ImageFailure(val errorDrawable: Drawable?, val reason: Throwable?) : BaseFlowHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFailure) return false

        if (!(errorDrawable == other.errorDrawable)) return false
        if (!(reason == other.reason)) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: drawable hash 2 and reason hash 5 give 2 * 31 + 5 = 67, and a null field counts
        // as 0.
        var result = (errorDrawable?.hashCode() ?: 0) * 31
        result += reason?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Failure(errorDrawable=$errorDrawable, reason=$reason)"
    }
}
