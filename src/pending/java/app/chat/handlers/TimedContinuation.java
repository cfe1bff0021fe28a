/*
 * Holds the state of a suspending runTimed call on a FavoritesController, keeping its sink, value
 * and timeMillis across a suspension.
 */
package app.chat.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public final FavoritesController outer;
    public FavoritesController owner;
    public StateSink store;
    public Object result;
    public long timeMillis;
    public Object value;
    public int continuationFlags;

    public TimedContinuation(FavoritesController owner, ContinuationImpl continuation) {
        super(continuation);
        outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks this continuation as resumed.
        continuationFlags |= Integer.MIN_VALUE;
        // Resumes runTimed on the outer controller with this continuation, which carries
        // timeMillis and the other saved values.
        return outer.runTimed(null, 0L, this);
    }
}
