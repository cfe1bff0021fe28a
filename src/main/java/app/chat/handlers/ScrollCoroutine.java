/*
 * Two-argument suspend lambda that holds a drag-start target and a variant number. In every
 * variant, running it rethrows a failed outcome and otherwise finishes at once with Unit, without
 * suspending. create builds a fresh copy bound to a new completion, and invoke runs that copy
 * straight away, so the instance it is called on acts only as a template. ScrollEffect launches it
 * with variant 0, and FlagResetAction launches it with variants 2 and 3.
 */
package app.chat.handlers;

import androidx.compose.foundation.interaction.DragInteraction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final int variant;
   public final DragInteraction.Start target;

   public ScrollCoroutine(DragInteraction.Start target, Continuation completion, int variant) {
      // Arity 2 matches the Function2 it implements: invoke receives a receiver value and the
      // completion.
      super(2, completion);
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      int variant = this.variant;
      Continuation created;
      // Variants 0, 1 and 2 are copied unchanged. Any other value, negative ones included, becomes
      // 3 in the copy.
      switch(variant) {
      case 0:
         created = new ScrollCoroutine(this.target, completion, 0);
         break;
      case 1:
         created = new ScrollCoroutine(this.target, completion, 1);
         break;
      case 2:
         created = new ScrollCoroutine(this.target, completion, 2);
         break;
      default:
         created = new ScrollCoroutine(this.target, completion, 3);
      }

      return created;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      int variant = this.variant;
      Continuation completion = (Continuation)continuation;
      Object result;
      switch(variant) {
      case 0:
         // scope is passed to create but not kept, so the new instance depends only on target,
         // variant and the completion.
         result = ((ScrollCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 1:
         result = ((ScrollCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 2:
         result = ((ScrollCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         result = ((ScrollCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int variant = this.variant;
      Unit unit;
      switch(variant) {
      case 0:
         ResultKt.throwOnFailure(outcome);
         unit = Unit.INSTANCE;
         break;
      case 1:
         ResultKt.throwOnFailure(outcome);
         unit = Unit.INSTANCE;
         break;
      case 2:
         ResultKt.throwOnFailure(outcome);
         unit = Unit.INSTANCE;
         break;
      default:
         ResultKt.throwOnFailure(outcome);
         unit = Unit.INSTANCE;
      }

      return unit;
   }
}
