/*
 * Holds the state of a suspending FavoritesController.saveState call, keeping the controller and
 * PageState across a suspension.
 */
package app.chat.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSaveContinuation extends ContinuationImpl {
    public final FavoritesController outer;
    public Object result;
    public FavoritesController stateA;
    public PageState stateB;
    public int continuationFlags;

    public StateSaveContinuation(FavoritesController owner, ContinuationImpl continuation) {
        super(continuation);
        outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value, then re-enters saveState with this object so the call resumes
        // from the saved fields.
        result = obj;
        // Sign bit marks this continuation as resumed.
        continuationFlags |= Integer.MIN_VALUE;
        return FavoritesController.saveState(outer, null, this);
    }
}
