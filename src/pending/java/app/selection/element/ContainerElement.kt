/*
 * Describes a container node from enabled, source, hover, shape and colors values. e builds a
 * fresh ContainerNode from them, and h copies new values onto a node that already exists, calling
 * l_2.m only when enabled really changes.
 */
package app.selection.element

import c3.l_2
import c3.y0_2
import layout.r_2
import app.flow.events.k_2
import k3.j_2

data class ContainerElement(
    val enabled: Boolean,
    val source: k_2?,
    val hovered: Boolean,
    val shape: j_2,
    val colors: kotlin.jvm.functions.Function1<*, *>,
) : y0_2() {
    override fun e(): r_2 = ContainerNode(
        enabled = enabled,
        source = source,
        hovered = hovered,
        shape = shape,
        colors = colors,
    )

    override fun h(node: r_2) {
        val containerNode = node as ContainerNode

        if (containerNode.enabled != enabled) {
            containerNode.enabled = enabled
            l_2.m(containerNode)
        }

        // colors is stored on the node directly, while updateParams below receives the node's own
        // switchAction as its colors argument.
        containerNode.colors = colors

        // The indication and background behavior are always null and reverseLayout is always
        // false, whatever the element holds.
        containerNode.updateParams(
            source = source,
            indication = null,
            reverseLayout = false,
            hovered = hovered,
            backgroundIndicationBehavior = null,
            shape = shape,
            colors = containerNode.switchAction,
        )
    }

    // the fixed indication arguments passed to the node also take part in the hash
    override fun hashCode(): Int {
        var result = enabled.hashCode() * 31
        // The 961 factor is 31 * 31, one step for source and one for the empty indication slot
        // that adds 0.
        result = (result + (source?.hashCode() ?: 0)) * 961
        result = (result + false.hashCode()) * 31
        result = (result + hovered.hashCode()) * 31
        result = (result + shape.hashCode()) * 31
        return result + colors.hashCode()
    }
}
