package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for searchRegions (the use case's execute). The resume point is kept in state and the key string in key.
 */
public final class KeyFlowContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public String key;
   public final SearchRegionsUseCase owner;

   public KeyFlowContinuation(SearchRegionsUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resumed value is stored before re-entering, so the owner can read it.
      this.result = result;
      // Sign bit marks a resumed call so the owner reuses this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
