/*
 * Reads item counts and indices off a LazyListState for the methods a() through e().
 */
package app.lazylist;

public final class LazyListInfoProvider implements n0.r_2 {
    public final LazyListState state;

    public LazyListInfoProvider(LazyListState lazyState) {
        this.state = lazyState;
    }

    @Override
    public final int a() {
        return this.state.getMaxOffset();
    }

    @Override
    public final int b() {
        LazyListState lazyListState = this.state;
        // getMaxOffset() - 1 caps the index taken from visibleItems.
        return Math.min(lazyListState.getMaxOffset() - 1, ((LazyListItemInfo) xc0.o_2.K0(lazyListState.getLayoutInfo().visibleItems)).index);
    }

    /**
     * Estimated visible item count. It is 0 with nothing visible; otherwise the total from
     * a40.a0_2.q is divided by size plus spacing and never drops below 1. For example, 350 over
     * 100 + 20 gives 2, and a zero slot gives 1 instead of dividing by zero.
     */
    @Override
    public final int c() {
        LazyListState lazyListState = this.state;
        if (lazyListState.getLayoutInfo().visibleItems.size() == 0) {
            return 0;
        }
        int totalItemsSize = a40.a0_2.q(lazyListState.getLayoutInfo());
        int itemSlotSize = lazyListState.getLayoutInfo().itemSize + lazyListState.getLayoutInfo().itemSpacing;
        if (itemSlotSize == 0) {
            return 1;
        }
        int i = totalItemsSize / itemSlotSize;
        if (i < 1) {
            return 1;
        }
        return i;
    }

    @Override
    public final boolean d() {
        return !this.state.getLayoutInfo().visibleItems.isEmpty();
    }

    /**
     * A negative firstVisibleIndex is reported as 0.
     */
    @Override
    public final int e() {
        return Math.max(0, this.state.firstVisibleIndex);
    }
}
