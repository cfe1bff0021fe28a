/*
 * Continuation that resumes LoadNotificationDataWorker.a. invokeSuspend stores the incoming value
 * in resultValue and sets the sign bit of resultState without touching its lower bits. It then
 * re-enters worker.a with this same object, so that method reads the value and state back from it.
 */
package app.notification2;

import io.getstream.chat.android.client.notifications.LoadNotificationDataWorker;

public final class LoadNotificationDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String tag;
    public LoadNotificationDataWorker loadWorker;
    public final LoadNotificationDataWorker worker;
    public Object pendingValue;
    public Object stashedValue;
    public Object resultValue;
    public int resultState;

    public LoadNotificationDataContinuation(LoadNotificationDataWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.resultState |= Integer.MIN_VALUE;
        return worker.a(this);
    }
}
