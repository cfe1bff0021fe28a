/*
 * Holds the suspended state of RequestAccountDeletion.requestDeletion. invokeSuspend stores the
 * delivered value, marks the label and calls requestDeletion again with this object, which then
 * resumes at the step recorded in label.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PasswordStateContinuation extends ContinuationImpl {
    /**
     * Value kept across a suspension point so requestDeletion can use it after it resumes.
     */
    public Object L$0;
    public Object result;
    public int label;
    public final RequestAccountDeletion this$0;

    public PasswordStateContinuation(final RequestAccountDeletion outer,
        final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.requestDeletion(this);
    }
}
