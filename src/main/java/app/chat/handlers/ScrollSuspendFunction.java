/*
 * One-argument suspend lambda that does no work: it rethrows a failed outcome and otherwise
 * completes with Unit at once. ScrollInfo.DEFAULT uses it as its onScroll step.
 */
package app.chat.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ScrollSuspendFunction extends SuspendLambda implements Function1<Object, Object> {
   public ScrollSuspendFunction(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Copies are always given arity 1, whatever arity this instance was constructed with.
      return new ScrollSuspendFunction(1, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((ScrollSuspendFunction)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(outcome);
      return Unit.INSTANCE;
   }
}
