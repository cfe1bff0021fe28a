package graphics.path

import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.CurveTo as CubicTo
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo as HorizontalLineTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.QuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo as RelativeCubicTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo as RelativeHorizontalLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo as RelativeVerticalLineTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo as VerticalLineTo

/**
 * Holds one backing list. Mode 3 fills [commands] with the characters kept by
 * [sanitizeFileName]; mode 2 starts empty with room for 32 entries; other modes start empty.
 */
public class PathBuilder(mode: Int) {
    /**
     * Covers the cast of the mode-3 character list.
     */
    @Suppress("UNCHECKED_CAST")
    public val commands: ArrayList<Any?> = when (mode) {
        1 -> ArrayList()
        // 32 is only the starting capacity, and the list still grows past it.
        2 -> ArrayList(32)
        // This is the allowed set for sanitizeFileName: 26 + 26 + 10 + 2 = 64 characters.
        3 -> (('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '_') as ArrayList<Any?>
        else -> ArrayList()
    }

    /** Appends a [MoveTo] node to [x], [y]. */
    public fun moveTo(x: Float, y: Float) {
        commands.add(MoveTo(x, y))
    }

    /** Appends a [LineTo] node to [x], [y]. */
    public fun lineTo(x: Float, y: Float) {
        commands.add(LineTo(x, y))
    }

    /** Appends a [RelativeLineTo] node by [x], [y]. */
    public fun relativeLineTo(x: Float, y: Float) {
        commands.add(RelativeLineTo(x, y))
    }

    /** Appends a [CubicTo] node with the given coordinates. */
    public fun cubicTo(f1: Float, f2: Float, f3: Float, f4: Float, f5: Float, f6: Float) {
        commands.add(CubicTo(f1, f2, f3, f4, f5, f6))
    }

    /** Appends a [RelativeCubicTo] node with the given coordinates. */
    public fun relativeCubicTo(f1: Float, f2: Float, f3: Float, f4: Float, f5: Float, f6: Float) {
        commands.add(RelativeCubicTo(f1, f2, f3, f4, f5, f6))
    }

    /** Appends a [QuadTo] node with the given coordinates. */
    public fun quadTo(f1: Float, f2: Float, f3: Float, f4: Float) {
        commands.add(QuadTo(f1, f2, f3, f4))
    }

    /** Appends a [RelativeQuadTo] node with the given coordinates. */
    public fun relativeQuadTo(f1: Float, f2: Float, f3: Float, f4: Float) {
        commands.add(RelativeQuadTo(f1, f2, f3, f4))
    }

    /** Appends a [HorizontalLineTo] node to [x]. */
    public fun horizontalLineTo(x: Float) {
        commands.add(HorizontalLineTo(x))
    }

    /** Appends a [VerticalLineTo] node to [y]. */
    public fun verticalLineTo(y: Float) {
        commands.add(VerticalLineTo(y))
    }

    /** Appends a [RelativeHorizontalLineTo] node by [x]. */
    public fun relativeHorizontalLineTo(x: Float) {
        commands.add(RelativeHorizontalLineTo(x))
    }

    /** Appends a [RelativeVerticalLineTo] node by [y]. */
    public fun relativeVerticalLineTo(y: Float) {
        commands.add(RelativeVerticalLineTo(y))
    }

    /** Appends the [Close] node. */
    public fun close() {
        commands.add(Close)
    }

    /**
     * Returns [targetClass] itself when it accepts [sourceClass], else the distinct target classes
     * of the registered [ClassMapping] entries that match both classes.
     */
    @Synchronized
    public fun targetClassesFor(sourceClass: Class<*>, targetClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // A direct match returns early, so the registered mappings are not checked.
        if (targetClass.isAssignableFrom(sourceClass)) {
            list.add(targetClass)
            return list
        }
        for (item in commands) {
            // Every entry must be a ClassMapping. Path nodes or characters fail this cast.
            val mapping = item as ClassMapping
            // Skipping duplicates keeps each target once, in first-match order.
            if (mapping.fromClass.isAssignableFrom(sourceClass) &&
                targetClass.isAssignableFrom(mapping.toClass) &&
                !list.contains(mapping.toClass)
            ) {
                list.add(mapping.toClass)
            }
        }
        return list
    }

    /**
     * Replaces every character of the name that is not in [commands] with '_' and shortens it so
     * that the result, extension included, stays within 254 characters.
     */
    public fun sanitizeFileName(name: String): String {
        var baseName = name
        // Only the last dot splits, so "a.b.txt" gives base "a.b", and its inner dot becomes '_'.
        // "report." has an empty extension, so it becomes "report_".
        val extension = baseName.substringAfterLast('.', "")
        if (extension.length > 0) {
            baseName = baseName.removeSuffix(".".plus(extension))
        }
        val chars = ArrayList<Char>(baseName.length)
        for (i in 0 until baseName.length) {
            var c = baseName[i]
            // Anything outside the 64 kept characters becomes '_', including spaces, dots and
            // non-ASCII letters.
            if (!commands.contains(c)) {
                c = '_'
            }
            chars.add(c)
        }
        var result = chars.joinToString("")
        // With extension "txt" the base is cut to 250 characters, which gives 254 with the dot.
        val maxLength = if (extension.length > 0) 253 - extension.length else 254
        if (result.length > maxLength) {
            result = result.substring(0, maxLength)
        }
        return if (extension.length > 0) "$result.$extension" else result
    }
}
