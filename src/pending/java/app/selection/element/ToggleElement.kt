/*
 * Describes a toggle node. e builds a ToggleNode with the given checked value, and h updates an
 * existing node in place. In both, enabled is passed as the node's hovered parameter and
 * reverseLayout is fixed to false.
 */
package app.selection.element

import c3.l_2
import c3.y0_2
import d0.g1
import layout.r_2
import app.flow.events.k_2
import k3.j_2
import m3.a_2

data class ToggleElement(
    val checked: a_2,
    val source: k_2?,
    val indication: g1?,
    val enabled: Boolean,
    val shape: j_2,
    val colors: kotlin.jvm.functions.Function0<*>,
) : y0_2() {
    override fun e(): r_2 = ToggleNode(
        source = source,
        indication = indication,
        reverseLayout = false,
        hovered = enabled,
        backgroundIndicationBehavior = null,
        shape = shape,
        colors = colors,
    ).also {
        // checked is assigned on the created node after construction rather than passed to it.
        it.checked = this.checked
    }

    override fun h(node: r_2) {
        val toggleNode = node as ToggleNode

        // The comparison uses equals on a_2, so l_2.m runs only when checked differs by value.
        if (toggleNode.checked != checked) {
            toggleNode.checked = checked
            l_2.m(toggleNode)
        }

        toggleNode.updateParams(
            source = source,
            indication = indication,
            reverseLayout = false,
            hovered = enabled,
            backgroundIndicationBehavior = null,
            shape = shape,
            colors = colors,
        )
    }

    // the fixed reverseLayout argument passed to the node also takes part in the hash
    override fun hashCode(): Int {
        // The fields are folded in declaration order as result = (result + hash) * 31, with a null
        // source or indication adding 0 and the constant false placed between indication and
        // enabled; colors is added last without a final multiply.
        var result = checked.hashCode() * 31
        result = (result + (source?.hashCode() ?: 0)) * 31
        result = (result + (indication?.hashCode() ?: 0)) * 31
        result = (result + false.hashCode()) * 31
        result = (result + enabled.hashCode()) * 31
        result = (result + shape.hashCode()) * 31
        return result + colors.hashCode()
    }
}
