/*
 * Suspended state for ValueSerializer.serialize; it keeps only result and label, with no saved
 * locals.
 */
package app.serialization.model;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueSerializerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ValueSerializer this$0;

    public ValueSerializerContinuation(ValueSerializer valueSerializer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = valueSerializer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters serialize with a null value argument and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.serialize(null, this);
    }
}
