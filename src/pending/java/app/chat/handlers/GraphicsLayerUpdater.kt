/*
 * Runs one action per kind against the FavoritesController. Kind 0 returns whether a StateSink
 * qualifies as a reorder target. Kinds 1 and 2 pass parts of draggingItemOffset() to the layer's q
 * and p, and kinds 3 and 4 do the same with previousItemOffset.
 */
package app.chat.handlers

import k2.o0_2

/**
 * Filters reorderable items and applies drag translations in graphicsLayer blocks; [kind] selects which.
 */
class GraphicsLayerUpdater(@JvmField val owner: FavoritesController, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val item = value as StateSink
                // True only when itemInfo.l is in reorderableKeys and the item's index differs
                // from the j() value read through lazyState. Kinds 1–4 return Unit instead.
                return owner.reorderableKeys.contains(item.itemInfo.l) &&
                    item.index() != (owner.lazyState.b as l0.y_2).e.b.j()
            }
            1 -> {
                val layer = value as o0_2
                layer.q(j2.c_2.f(owner.draggingItemOffset()))
            }
            2 -> {
                val layer = value as o0_2
                layer.p(j2.c_2.e(owner.draggingItemOffset()))
            }
            3 -> {
                val layer = value as o0_2
                layer.q(j2.c_2.f((owner.previousItemOffset.d() as j2.c_2).a))
            }
            else -> {
                val layer = value as o0_2
                layer.p(j2.c_2.e((owner.previousItemOffset.d() as j2.c_2).a))
            }
        }
        return Unit
    }
}
