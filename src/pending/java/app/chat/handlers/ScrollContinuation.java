/*
 * Saved-state frame for a suspended AnimationController.scroll call. Its fields keep the call's
 * values across a suspension, and resuming re-enters scroll with this same frame.
 */
package app.chat.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ScrollContinuation extends ContinuationImpl {
    public AnimationController savedController;
    public ScrollInfo scrollInfo;
    public PageState direction;
    public Function0 maxScrollDistanceProvider;
    public float speedMultiplier;
    public Object result;
    public int label;
    public final AnimationController owner;

   public ScrollContinuation(AnimationController owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in the sign bit leaves the low bits intact, so a label of 1 becomes 0x80000001
      // before scroll reads it.
      this.label |= Integer.MIN_VALUE;
      return AnimationController.scroll(this.owner, this);
   }
}
