package polling;

import cd0.c_2;

/**
 * Suspension state for GetTilesUseCase.loadTiles. The label and result fields persist between
 * suspensions.
 */
public final class PollingStateContinuation extends c_2 {
    public Object result;
    public int label;
    public final GetTilesUseCase this$0;

    public PollingStateContinuation(final GetTilesUseCase outer, final c_2 continuation) {
        this$0 = outer;
        super(continuation);
    }

    /**
     * Resuming re-enters loadTiles with this object as its only argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.loadTiles(this);
    }
}
