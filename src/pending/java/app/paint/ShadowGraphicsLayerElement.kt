/*
 * Modifier element describing a shadow layer by elevation, shape, clip flag, and ambient and spot
 * colours held as packed Long values. create wraps a GraphicsLayerBlock built from this element in
 * a new GraphicsLayerNode. update replaces the node's block and, when the layer is attached,
 * pushes the new block to the wrapped coordinator. equals compares elevation and colours through
 * Dimensions.isEqual and ColorSwatch.isEqual, while hashCode hashes the raw fields.
 */
package app.paint

import common.GraphicsLayerBlock
import graphics.ColorSwatch
import graphics.GraphicsLayerNode
import graphics.Shape
import node.ModifierNodeElement
import node.NodeHelpers
import unit.Dimensions

class ShadowGraphicsLayerElement(
    val elevation:Float,
    val shape:Shape,
    val clip:Boolean,
    val ambientColor:Long,
    val spotColor:Long,
) : ModifierNodeElement<GraphicsLayerNode>() {

    override fun create(): GraphicsLayerNode {
        return GraphicsLayerNode(
            GraphicsLayerBlock(
                19,
                this
            )
        )
    }
    override fun update(node: GraphicsLayerNode) {
        node.block =  GraphicsLayerBlock(
            19,
            this
        )

        // When the layer is not attached, the new block is only stored on the node and is not
        // pushed anywhere.
        if (node.layerState.attached) {
            NodeHelpers.requireCoordinator(node, 2).wrapped?.updateLayerBlock(node.block, true)
        }
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + ambientColor.hashCode()
        result = 31 * result + spotColor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        if (!Dimensions.isEqual(elevation, other.elevation)) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (!ColorSwatch.isEqual(ambientColor, other.ambientColor)) return false
        if (!ColorSwatch.isEqual(spotColor, other.spotColor)) return false
        return true
    }

    /**
     * Elevation and colours are printed through their formatters rather than as raw Float and Long
     * values.
     */
    override fun toString(): String {
        return "ShadowGraphicsLayerElement(" +
                "elevation=${Dimensions.format(elevation)}, " +
                "shape=$shape, " +
                "clip=$clip, " +
                "ambientColor=${ColorSwatch.format(ambientColor)}, " +
                "spotColor=${ColorSwatch.format(spotColor)}" +
                ")"
    }
}
