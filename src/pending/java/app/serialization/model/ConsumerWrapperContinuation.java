/*
 * Suspended state for ConsumerWrapper.resume, keeping a ConsumerWrapper in L$0 alongside result
 * and label.
 */
package app.serialization.model;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumerWrapperContinuation extends ContinuationImpl {
    public ConsumerWrapper L$0;
    public int label;
    public Object result;
    public final ConsumerWrapper this$0;

    public ConsumerWrapperContinuation(ConsumerWrapper consumerWrapper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = consumerWrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resumed value and sets the sign bit of label before calling resume on the
        // owning wrapper with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
