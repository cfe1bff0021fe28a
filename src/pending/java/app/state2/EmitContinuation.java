/*
 * Resumes a suspended ValueCollector.emit call. The coroutine runtime calls invokeSuspend with the
 * outcome, which is stored in result. emit is then re-entered with this same object, whose label
 * records where to continue.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodel.ValueCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final ValueCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(ValueCollector collector, ad0.e_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the resumed call continues from the saved state
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
