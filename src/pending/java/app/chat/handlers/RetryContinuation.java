/*
 * Holds the state of a suspending FavoritesController.retry call: the fields keep its controller,
 * sink, job and values across a suspension.
 */
package app.chat.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ng0.a_2;

public final class RetryContinuation extends ContinuationImpl {
    public final FavoritesController outer;
    public FavoritesController owner;
    public StateSink store;
    public a_2 job;
    public Object result;
    public Object value;
    public int continuationFlags;

    public RetryContinuation(FavoritesController owner, ContinuationImpl continuation) {
        super(continuation);
        outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value, then re-enters retry with this object as its continuation, so
        // the call resumes from the values saved in these fields.
        result = obj;
        // Sign bit marks this continuation as resumed.
        continuationFlags |= Integer.MIN_VALUE;
        return FavoritesController.retry(outer, null, null, this);
    }
}
