/*
 * Kotlin coroutine continuation that keeps the resume state of CacheCleaner.clearCache and is
 * chained to the caller's continuation.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CacheCleaner owner;

    public ClearCacheContinuation(CacheCleaner cacheCleaner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = cacheCleaner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearCache(this);
    }
}
