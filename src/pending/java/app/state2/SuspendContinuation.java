/*
 * Holds a suspended MediaGalleryState.update call. update may keep its values in savedState,
 * savedPosition and savedCount, and invokeSuspend stores the outcome in result before re-entering
 * update with this object.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public MediaGalleryState savedState;
    public int savedPosition;
    public int savedCount;
    public Object result;
    public int label;
    public final MediaGalleryState owner;

    public SuspendContinuation(MediaGalleryState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the resumed call continues from the saved state
        this.label |= Integer.MIN_VALUE;
        // Resumption always passes 0 as update's int argument.
        return this.owner.update(0, this);
    }
}
