/*
 * Zero-argument function returning its state's getPageCount boxed as an Integer, whatever the
 * variant.
 */
package app.lazylist;

public final class MaxOffsetFunction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final LazyListState state;

    public MaxOffsetFunction(LazyListState lazyListState, int variant) {
        this.variant = variant;
        this.state = lazyListState;
    }

    /**
     * Must not be the page count provider of the same state, since getPageCount would call back
     * here without end.
     */
    @Override
    public final Object invoke() {
        int maxOffset;
        switch (this.variant) {
            case 0:
                maxOffset = this.state.getPageCount();
                break;
            default:
                maxOffset = this.state.getPageCount();
                break;
        }
        return Integer.valueOf(maxOffset);
    }
}
