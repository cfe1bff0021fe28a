/*
 * Continuation for ImageEditBinding.applyBatch: resuming stores the value, sets the resume flag
 * and calls applyBatch again with null and this object.
 */
package app.sync.suspend;

import app.imageedit.ImageEditBinding;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class BatchContinuation extends ContinuationImpl {

    /**
     * pending, iterator and collection are not written in this class; only result and resumeState
     * are set here.
     */
    public Collection pending;

    public Iterator iterator;

    public Collection collection;

    public Object result;

    public final ImageEditBinding outer;

    public int resumeState;

    public BatchContinuation(ImageEditBinding outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= 0x80000000;
        return outer.applyBatch(null, this);
    }
}
