/*
 * Disposable effect result whose dispose reads a shared Boolean flag and a shared drag-start
 * target. It may launch a coroutine in the captured scope and run a callback, then resets the flag
 * so that a second dispose does nothing.
 */
package app.chat.handlers;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that does nothing while activeState is false. When it is true, dispose launches a scroll, runs
 * action and clears the flag.
 */
public final class ScrollEffect implements DisposableEffectResult {

   public final Function0 action;
   public final MutableState activeState;
   public final MutableState targetState;
   public final CoroutineScope scope;

   public ScrollEffect(Function0 action, MutableState activeState, MutableState targetState, CoroutineScope scope) {
      this.action = action;
      this.activeState = activeState;
      this.targetState = targetState;
      this.scope = scope;
   }

   @Override
   public final void dispose() {
      MutableState activeState = this.activeState;
      if(((Boolean)activeState.getValue()).booleanValue()) {
         DragInteraction.Start target = (DragInteraction.Start)this.targetState.getValue();
         if(target != null) {
            // The launch is fire-and-forget in the captured scope, with an empty context and
            // default start. It is skipped while the target is null, but the callback check and
            // the flag reset still run.
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScrollCoroutine(target, null, 0));
         }

         // The flag is read again here instead of reusing the result of the first check.
         if(((Boolean)activeState.getValue()).booleanValue()) {
            this.action.invoke();
         }

         activeState.setValue(Boolean.valueOf(false));
      }
   }
}
