/*
 * Exposes a LazyListState's viewport size, offsets and item range, and scrolls it to an index,
 * honouring orientation and reverseLayout.
 */
package app.lazylist;

import app.complaint.l1_2;

public final class LazyListScrollInfo implements n0.a1_2 {
    public final LazyListState state;
    public final boolean reverseLayout;

    public LazyListScrollInfo(LazyListState lazyState, boolean reverseLayout) {
        this.state = lazyState;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Vertical reads the low 32 bits of the packed viewport size, other orientations the high 32;
     * with 1080 high and 1920 low, vertical gives 1920.
     */
    @Override
    public final int a() {
        LazyListState lazyListState = this.state;
        return (int) (lazyListState.getLayoutInfo().orientation == l1_2.Vertical ? lazyListState.getLayoutInfo().viewportSize() & 4294967295L : lazyListState.getLayoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float b() {
        return b.a_2.k(this.state);
    }

    /**
     * Span from the start offset to the end offset: start -50 and end 1870 give 1920.
     */
    @Override
    public final int c() {
        LazyListState lazyListState = this.state;
        return -lazyListState.getLayoutInfo().viewportStartOffset + lazyListState.getLayoutInfo().viewportEndOffset;
    }

    @Override
    public final float d() {
        LazyListState lazyListState = this.state;
        return LazyListDefaults.getItemOffset(lazyListState.getLayoutInfo(), lazyListState.getMaxOffset());
    }

    @Override
    public final Object e(int index, l0.x_2 continuation) {
        Object result = this.state.scroll(d0.l1_2.Default, new l0.x_2(this.state, index, null, 2), continuation);
        // A suspended scroll passes COROUTINE_SUSPENDED up so the caller suspends too; a finished
        // result is replaced by wc0.c0_2.a.
        return result == bd0.a_2.COROUTINE_SUSPENDED ? result : wc0.c0_2.a;
    }

    /**
     * Reverse layout swaps the order of the bounds, putting getMaxOffset first.
     */
    @Override
    public final k3.d_2 f() {
        if (this.reverseLayout) {
            return new k3.d_2(this.state.getMaxOffset(), 1);
        }
        return new k3.d_2(1, this.state.getMaxOffset());
    }
}
