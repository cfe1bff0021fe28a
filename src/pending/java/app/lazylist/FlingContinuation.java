/*
 * Continuation for FlingScroller.fling: invokeSuspend stores the resumed value in result, sets the
 * sign bit of label, and calls fling again with null, 0 and itself.
 */
package app.lazylist;

public final class FlingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlingScroller scroller;
    public Object result;
    public int label;

    public FlingContinuation(FlingScroller flingScroller, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.scroller = flingScroller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scroller.fling(null, 0.0f, this);
    }
}
