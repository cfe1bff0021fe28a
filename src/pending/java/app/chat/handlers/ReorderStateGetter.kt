/*
 * Returns one value from the FavoritesController per kind: whether a dragging key is set,
 * lazyState.v(), one of two float bounds for the dragging item, or the orientation. Both bound
 * kinds return 0f when draggingItemInfo() is null, and throw for an orientation ordinal other than
 * 0 or 1.
 */
package app.chat.handlers

import app.complaint.l1_2

/**
 * Values derived from the reorder state; [kind] selects which one is read.
 */
class ReorderStateGetter(@JvmField val owner: FavoritesController, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return owner.draggingItemKey.getValue() != null
            1 -> return owner.lazyState.v()
            2 -> {
                val draggingItem = owner.draggingItemInfo()
                val result: Float
                if (draggingItem != null) {
                    val layoutInfo = owner.lazyState.v()
                    val viewportSize = layoutInfo.b as l0.o_2
                    // The viewport size is a packed Long: ordinal 0 takes the low 32 bits and
                    // ordinal 1 the high 32. With low 1000 under ordinal 0, and o9.g_2.m giving
                    // 300 for the offset, the result is 1000 - 300 - 1 = 699.
                    val axisSize: Long = when (layoutInfo.r().ordinal) {
                        0 -> viewportSize.b() and 0xffffffffL
                        1 -> viewportSize.b() shr 32
                        else -> throw androidx.fragment.app.i0_2(0, 0)
                    }
                    val offset = draggingItem.offset()
                    // The packed offset is split into its high and low Ints and re-joined by
                    // rd0.k0_2.c before o9.g_2.m reads it with the orientation.
                    result = axisSize.toInt() -
                        o9.g_2.m(rd0.k0_2.c((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()), owner.orientation()) -
                        1.0f
                } else {
                    result = 0.0f
                }
                return result
            }
            3 -> {
                val draggingItem = owner.draggingItemInfo()
                val result: Float
                if (draggingItem != null) {
                    val offset = draggingItem.offset()
                    val mainAxisOffset = o9.g_2.m(
                        rd0.k0_2.c((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()),
                        owner.orientation()
                    )
                    val size = draggingItem.size()
                    val orientation: l1_2 = owner.orientation()
                    // Here the axis comes from owner.orientation(), not layoutInfo.r() as in kind
                    // 2. With o9.g_2.m giving 300 and the chosen half of size being 120, the
                    // result is 300 + 120 - 1 = 419.
                    val axisSize: Long = when (orientation.ordinal) {
                        0 -> size and 0xffffffffL
                        1 -> size shr 32
                        else -> throw androidx.fragment.app.i0_2(0, 0)
                    }
                    result = mainAxisOffset + axisSize.toInt() - 1.0f
                } else {
                    result = 0.0f
                }
                return result
            }
            else -> return owner.orientation()
        }
    }
}
