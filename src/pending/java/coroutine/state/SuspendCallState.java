/*
 * Continuation frame that keeps a session, the last resumed result and a label, and re-enters
 * HiltViewModelFactory.execute with itself whenever it resumes.
 */
package coroutine.state;

import coroutine.session.SuspendSession;

import app.hilt.HiltViewModelFactory;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public SuspendSession session;
    public Object result;
    public int label;

    public SuspendCallState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit of label before re-entering execute; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return HiltViewModelFactory.execute(null, this);
    }
}
