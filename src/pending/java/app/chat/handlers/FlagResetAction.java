/*
 * Zero-argument action with two variants that differ only in the ScrollCoroutine variant they
 * launch, 2 or 3. Each call launches that coroutine through eg0.c0_2.B when a target is set, runs
 * the callback if the shared flag is true, and then clears the flag.
 */
package app.chat.handlers;

import app.flow.events.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import p1.u0_2;

public final class FlagResetAction implements Function0 {

   public final int variant;
   public final u0_2 targetState;
   public final u0_2 flagState;
   public final Function0 action;
   public final CoroutineScope scope;

   public FlagResetAction(Function0 action, u0_2 targetState, CoroutineScope scope, u0_2 flagState, int variant) {
      this.variant = variant;
      this.action = action;
      this.targetState = targetState;
      this.scope = scope;
      this.flagState = flagState;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         b_2 target = (b_2)this.targetState.getValue();
         if(target != null) {
            eg0.c0_2.B(this.scope, null, new ScrollCoroutine(target, null, 2), 3);
         }

         if(((Boolean)this.flagState.getValue()).booleanValue()) {
            this.action.invoke();
         }

         // The flag is cleared on every call, even when it was already false or no target was set,
         // so the callback runs at most once each time the flag is set to true.
         flagState.setValue(Boolean.valueOf(false));
         break;
      default:
         b_2 otherTarget = (b_2)this.targetState.getValue();
         if(otherTarget != null) {
            eg0.c0_2.B(this.scope, null, new ScrollCoroutine(otherTarget, null, 3), 3);
         }

         if(((Boolean)this.flagState.getValue()).booleanValue()) {
            this.action.invoke();
         }

         flagState.setValue(Boolean.valueOf(false));
      }

      return Unit.INSTANCE;
   }
}
