/*
 * Continuation for the static g_2.a: invokeSuspend saves the incoming value in result, sets the
 * sign bit of resultState, and calls g_2.a(owner, this) so the same object carries both back.
 */
package app.notification2;

public final class NotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public g_2 ownerRef;
    public final g_2 owner;
    public Object result;
    public int resultState;

    public NotificationContinuation(g_2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return g_2.a(owner, this);
    }
}
