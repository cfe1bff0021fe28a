package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for lookupLocation (the use case's execute). Unlike its siblings it stores no argument, only state and
 * result.
 */
public final class ProfileFlowContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final LocationLookupUseCase owner;

   public ProfileFlowContinuation(LocationLookupUseCase owner, ContinuationImpl completion) {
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
