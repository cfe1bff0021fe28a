/*
 * Holds a loaded image's drawable and the source it came from as one value, with equality, hash
 * and text form all comparing both fields.
 */
package app.flow.cache

import android.graphics.drawable.Drawable
import com.skydoves.landscapist.DataSource

class ImageSuccess(val drawable: Drawable?, val dataSource: DataSource): BaseFlowHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSuccess) return false

        if (!(drawable == other.drawable)) return false
        if (dataSource != other.dataSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (drawable?.hashCode() ?: 0) * 31
        // dataSource is non-null, so its hash is added directly; a null drawable adds 0 before the
        // multiply by 31.
        result = dataSource.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "Success(drawable=$drawable, dataSource=$dataSource)"
    }
}
