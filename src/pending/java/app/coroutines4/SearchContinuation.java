/*
 * Holds the suspended state of SearchSource.search: the request, an intermediate value, the
 * resumed result and a step label.
 */
package app.coroutines4;

import app.fieldconfig.GetFieldConfigsRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public GetFieldConfigsRequest input;
    public Object value;
    public Object result;
    public final SearchSource owner;

    public int label;

    public SearchContinuation(SearchSource source, ContinuationImpl completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the label; search is re-entered with a null first argument, so it
        // has to read its state from this object.
        this.label |= Integer.MIN_VALUE;
        return owner.search(null, this);
    }
}
