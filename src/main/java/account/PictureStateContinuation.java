/*
 * Holds the suspended state of SetLegalInfo.setLegalInfo. Each resumption saves the delivered
 * value, flags the label and re-enters setLegalInfo with this object, which reads the saved fields
 * to carry on.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import account3.LegalInfo;

public final class PictureStateContinuation extends ContinuationImpl {
    /**
     * LegalInfo and the following value are kept across suspension points for setLegalInfo.
     */
    public LegalInfo L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final SetLegalInfo this$0;

    public PictureStateContinuation(final SetLegalInfo outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        // The null first argument means setLegalInfo takes its LegalInfo from L$0 here rather than
        // from the call.
        return this$0.setLegalInfo(null, this);
    }
}
