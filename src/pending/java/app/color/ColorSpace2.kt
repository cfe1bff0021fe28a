/*
 * Defines the base color space that concrete spaces extend with component ranges, packing,
 * luminance and conversion. Construction rejects an empty name or an id outside -1..63, and two
 * spaces are equal only when they share the exact class, id, name and model.
 */
package app.color

abstract class ColorSpace2 internal constructor(
    val id: Int,
    val name: String,
    val model: Long
) {
    open val isWideGamut: Boolean
        get() = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    abstract fun convertTo(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        destination: ColorSpace2
    ): Long

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // Both ends are allowed, so -1 and 63 pass while 64 throws IllegalArgumentException.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps spaces of different subclasses unequal even with the
        // same id, name and model.
        if (other == null || this::class.java != other::class.java) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false
        if (!ColorModels.areEqual(model, other.model)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * Final, so every subclass prints the same name, id and model form.
     */
    final override fun toString() = "$name (id=$id, model=${ColorModels.describe(model)})"
}
