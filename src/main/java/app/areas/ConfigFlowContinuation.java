/*
 * Suspension frame for AreaUpdateByIdUseCase.execute. It carries the resume state, the value it
 * was last resumed with and a GetCityByIdRequest slot, and on resume it hands itself back to
 * execute with a null argument.
 */
package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.request.GetCityByIdRequest;

public final class ConfigFlowContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public GetCityByIdRequest request;
   public final AreaUpdateByIdUseCase owner;

   public ConfigFlowContinuation(AreaUpdateByIdUseCase owner, ContinuationImpl completion) {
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
