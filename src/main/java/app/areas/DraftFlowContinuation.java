/*
 * Suspension frame for AreaUpdateByNameUseCase.execute. It holds the resume state, the value it
 * was resumed with and a GetRegionRequest slot; resuming re-enters execute with a null argument
 * and this frame.
 */
package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.request.GetRegionRequest;

public final class DraftFlowContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public GetRegionRequest request;
   public final AreaUpdateByNameUseCase owner;

   public DraftFlowContinuation(AreaUpdateByNameUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call so the owner reuses this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
