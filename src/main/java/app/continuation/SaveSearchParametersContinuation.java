/*
 * Kotlin coroutine continuation that keeps the resume state of
 * SearchParametersSaver.saveSearchParameters.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSearchParametersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SearchParametersSaver owner;

    public SaveSearchParametersContinuation(SearchParametersSaver searchParametersSaver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = searchParametersSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveSearchParameters(null, this);
    }
}
