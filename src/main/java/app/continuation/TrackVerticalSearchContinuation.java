/*
 * Kotlin coroutine continuation that keeps the resume state of
 * VerticalSearchTracker.trackVerticalSearch.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackVerticalSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VerticalSearchTracker owner;

    public TrackVerticalSearchContinuation(VerticalSearchTracker verticalSearchTracker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = verticalSearchTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackVerticalSearch(this);
    }
}
