/*
 * Shared constants for the lazy list, among them a layout info built from zero sizes and a
 * ZeroSizeMeasureResult, plus getItemOffset, which turns an item index into a non-negative offset.
 */
package app.lazylist;

import app.complaint.l1_2;

public abstract class LazyListDefaults {
    public static final float DefaultSpacing = 56;
    public static final UnitDensity DefaultDensity = new UnitDensity();
    public static final LazyListLayoutInfo EmptyLayoutInfo = new LazyListLayoutInfo(0, 0, 0, 0, 0, 0, g0.l_2.a, new ZeroSizeMeasureResult(), eg0.c0_2.b(ad0.k_2.a), DefaultDensity, a4.b_2.b(0, 0, 15));

    public static final long getItemOffset(LazyListLayoutInfo lazyListLayoutInfo, int index) {
        // The index is widened to long first, so index * slot cannot overflow int; index 3 with
        // size 100, spacing 8 and zero viewport offsets gives 324 - 8 = 316.
        long offset = (long) index * (lazyListLayoutInfo.itemSpacing + lazyListLayoutInfo.itemSize) + -lazyListLayoutInfo.viewportStartOffset + lazyListLayoutInfo.viewportEndOffset - lazyListLayoutInfo.itemSpacing;
        l1_2 orientation = lazyListLayoutInfo.orientation;
        long viewportSize = lazyListLayoutInfo.viewportSize();
        // Horizontal takes the high 32 bits of the packed viewport size, other orientations the
        // low 32.
        int mainAxisSize = (int) (orientation == l1_2.Horizontal ? viewportSize >> 32 : viewportSize & 0xffffffffL);
        // getClass() throws NullPointerException when measurePolicy is null.
        lazyListLayoutInfo.measurePolicy.getClass();
        long result = offset - (mainAxisSize - ce.b_2.k(0, 0, mainAxisSize));
        if (result < 0) {
            result = 0;
        }
        return result;
    }
}
