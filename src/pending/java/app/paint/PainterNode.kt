/*
 * Modifier node that builds its drawing lazily. The first draw after an invalidation runs
 * drawBlock on the CacheDrawScope, which must leave a drawResult, and later draws only replay that
 * result. invalidateDraw drops the cached result and requests a redraw; the reset, measure,
 * remeasure, cache-reset and detach callbacks all call it.
 */
package app.paint

import diagnostics.Errors
import layout.DialogOwner
import node.CacheOwner
import node.DrawScope
import node.NodeHelpers
import node.NodeLifecycle
import unit.Density
import unit.LayoutDirection

class PainterNode(
    val cacheDrawScope: CacheDrawScope,
    var drawBlock: CacheDrawScope.() -> Any?,
) : DialogOwner(), NodeLifecycle, LayoutScope, CacheOwner {
    var drawn = false

    init {
        // Hands this node to the scope as its cacheParams before any draw can happen.
        cacheDrawScope.cacheParams = this
    }

    fun invalidateDraw() {
        drawn = false
        cacheDrawScope.drawResult = null
        NodeHelpers.invalidateDraw(this)
    }

    override fun onAttach() {
    }

    override fun onReset() {
        invalidateDraw()
    }

    override fun getDensity(): Density = NodeHelpers.requireLayoutNode(this).density

    override fun getLayoutDirection(): LayoutDirection = NodeHelpers.requireLayoutNode(this).layoutDirection

    override fun getSize(): Long =
        com.bumptech.glide.f_2.t(NodeHelpers.requireCoordinator(this, 4).measuredSize)

    override fun onMeasure() {
        invalidateDraw()
    }

    override fun onRemeasured() {
        invalidateDraw()
    }

    override fun onCacheReset() {
        invalidateDraw()
    }

    override fun onDetach() {
        invalidateDraw()
    }

    override fun draw(drawScope: DrawScope) {
        if (!drawn) {
            cacheDrawScope.drawResult = null
            // The block runs inside observeReads, and the node throws if the block leaves no
            // drawResult.
            NodeHelpers.observeReads(this) {
                drawBlock(cacheDrawScope)
            }
            if (cacheDrawScope.drawResult == null) {
                throw Errors.illegalState("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        // The stored value is cast to a function taking the DrawScope and is invoked on every
        // draw, whether it was just built or cached.
        @Suppress("UNCHECKED_CAST")
        (cacheDrawScope.drawResult!!.value as (DrawScope) -> Any?).invoke(drawScope)
    }
}
