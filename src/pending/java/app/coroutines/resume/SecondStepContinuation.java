/*
 * Continuation whose resume calls the static ResumeOwner.continueFirstStep with the owner and
 * itself.
 */
package app.coroutines.resume;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {

    public final ResumeOwner owner;

    public Object result;

    public int resumeState;

    public SecondStepContinuation(ResumeOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= 0x80000000;
        ResumeOwner.continueFirstStep(this.owner, this);
        // Always reports COROUTINE_SUSPENDED, whatever continueFirstStep did, so the caller does
        // not treat this resume as finished.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
