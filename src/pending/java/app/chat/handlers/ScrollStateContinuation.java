/*
 * Saved-state frame for a suspended AnimationController.stop call. Resuming stores the result,
 * sets the sign bit of label and calls stop on owner again with this frame.
 */
package app.chat.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollStateContinuation extends ContinuationImpl {
    public AnimationController savedController;
    public Object result;
    public int label;
    public final AnimationController owner;

   public ScrollStateContinuation(AnimationController owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.stop(this);
   }
}
