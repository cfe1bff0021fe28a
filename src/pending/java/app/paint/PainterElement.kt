/*
 * Modifier element carrying a painter with its alignment, content scale, alpha and colour filter.
 * create copies these into a new PainterModifier and update copies them into an existing one, with
 * sizeToIntrinsics always on. equals, hashCode and toString cover the same fields, and treat that
 * flag as a constant.
 */
package app.paint

import geometry.Sizes
import graphics.ColorFilter
import layout.Alignment
import node.ModifierNodeElement
import node.NodeHelpers
import app.graphics4.Painter
import scale.ContentScale

internal class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
) : ModifierNodeElement<PainterModifier>() {
    override fun create(): PainterModifier {
        val node = PainterModifier()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false

        // Alpha is compared with compareTo, so NaN matches NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode.
        return painter == other.painter &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.compareTo(other.alpha) == 0 &&
                colorFilter == other.colorFilter
    }

    override fun update(node: PainterModifier) {
        // Remeasure unless intrinsic sizing was already on and the intrinsic size is unchanged
        val needsRemeasure = !(node.sizeToIntrinsics &&
                Sizes.isEqual(node.painter.intrinsicSize, painter.intrinsicSize))

        // needsRemeasure must be worked out before this line, because it reads the old painter's
        // intrinsic size. E.g. with intrinsic sizing on and old and new sizes both 24x24, the node
        // is only redrawn and not re-laid out.
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (needsRemeasure) NodeHelpers.invalidateLayout(node)
        NodeHelpers.invalidateDraw(node)
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PainterElement(painter=$painter, sizeToIntrinsics=true, alignment=$alignment, " +
                "contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
