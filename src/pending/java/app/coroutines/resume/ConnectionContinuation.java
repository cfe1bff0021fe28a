/*
 * Continuation for EventCollector.handleConnectionState: on resume it stores the value and calls
 * that method again with this object, which also carries stateFlow and connected fields.
 */
package app.coroutines.resume;

import app.chat.ui.EventCollector;
import io.getstream.chat.android.models.ConnectionState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionContinuation extends ContinuationImpl {

    public EventCollector stateFlow;

    public ConnectionState.Connected connected;

    public Object result;

    public int resumeState;

    public final EventCollector owner;

    public ConnectionContinuation(EventCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resumeState, the Kotlin coroutine marker for a resumed call rather
        // than a fresh one.
        resumeState |= 0x80000000;
        return owner.handleConnectionState(null, this);
    }
}
