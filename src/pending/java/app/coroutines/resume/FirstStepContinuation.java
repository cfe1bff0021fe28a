/*
 * Continuation whose resume stores the value, flags resumeState and hands this object to
 * ResumeOwner.resumeSecondStep.
 */
package app.coroutines.resume;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {

    public ResumeOwner owner;

    public Object result;

    public int resumeState;

    public final ResumeOwner outer;

    public FirstStepContinuation(ResumeOwner outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= 0x80000000;
        // The call's return value, possibly a suspension marker, is passed straight back to the
        // caller.
        return outer.resumeSecondStep(this);
    }
}
