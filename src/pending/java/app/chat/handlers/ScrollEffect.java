package app.chat.handlers;

import app.flow.events.b_2;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import p1.u0_2;

/**
 * Effect that does nothing while activeState is false. When it is true, b launches a scroll, runs
 * action and clears the flag.
 */
public final class ScrollEffect implements p1.f0_2 {

   public final Function0 action;
   public final u0_2 activeState;
   public final u0_2 targetState;
   public final CoroutineScope scope;

   public ScrollEffect(Function0 action, u0_2 activeState, u0_2 targetState, CoroutineScope scope) {
      this.action = action;
      this.activeState = activeState;
      this.targetState = targetState;
      this.scope = scope;
   }

   @Override
   public final void b() {
      u0_2 activeState = this.activeState;
      if(((Boolean)activeState.getValue()).booleanValue()) {
         b_2 target = (b_2)this.targetState.getValue();
         if(target != null) {
            eg0.c0_2.B(this.scope, null, new ScrollCoroutine(target, null, 0), 3);
         }

         // The flag is read again rather than reused, so a change made after the first read is
         // honoured.
         if(((Boolean)activeState.getValue()).booleanValue()) {
            this.action.invoke();
         }

         activeState.setValue(Boolean.valueOf(false));
      }
   }
}
