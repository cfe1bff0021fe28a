/*
 * Describes a selectable node. e builds a SelectableNode from all fields and h updates an existing
 * node in place. In both, background indication behavior is fixed to null.
 */
package app.selection.element

import c3.l_2
import c3.y0_2
import d0.g1
import layout.r_2
import app.flow.events.k_2
import k3.j_2
import kotlin.jvm.functions.Function0 as a_2

data class SelectableElement(
    val enabled: Boolean,
    val source: k_2?,
    val indication: g1?,
    val reverseLayout: Boolean,
    val hovered: Boolean,
    val shape: j_2?,
    val colors: a_2<*>,
) : y0_2() {
    override fun e(): r_2 = SelectableNode(
        source = source,
        indication = indication,
        reverseLayout = reverseLayout,
        hovered = hovered,
        backgroundIndicationBehavior = null,
        shape = shape,
        colors = colors,
    ).also { it.enabled = this.enabled }

    override fun h(node: r_2) {
        val selectableNode = node as SelectableNode

        // Only a real change of enabled triggers l_2.m, whereas every other field is handed to
        // updateParams on each update.
        if (selectableNode.enabled != this.enabled) {
            selectableNode.enabled = this.enabled
            l_2.m(selectableNode)
        }

        selectableNode.updateParams(
            source = this.source,
            indication = this.indication,
            reverseLayout = this.reverseLayout,
            hovered = this.hovered,
            backgroundIndicationBehavior = null,
            shape = this.shape,
            colors = this.colors,
        )
    }
}
