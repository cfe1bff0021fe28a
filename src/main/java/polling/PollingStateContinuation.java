/*
 * Holds the suspended state of GetTilesUseCase.loadTiles. invokeSuspend saves the delivered value,
 * flags the label and calls loadTiles again with this object so the call continues from its saved
 * step.
 */
package polling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollingStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetTilesUseCase this$0;

    public PollingStateContinuation(final GetTilesUseCase outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.loadTiles(this);
    }
}
