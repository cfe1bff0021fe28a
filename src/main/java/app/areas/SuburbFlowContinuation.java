/*
 * Suspension frame for AreaUpdateByCodeUseCase.execute. It keeps the state, the resumed value and
 * a GetCityByZipcodeRequest slot, and invokeSuspend re-enters execute with a null argument and
 * itself as the continuation.
 */
package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.request.GetCityByZipcodeRequest;

public final class SuburbFlowContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public GetCityByZipcodeRequest request;
   public final AreaUpdateByCodeUseCase owner;

   public SuburbFlowContinuation(AreaUpdateByCodeUseCase owner, ContinuationImpl completion) {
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
