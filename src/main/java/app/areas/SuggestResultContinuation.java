/*
 * Suspension frame for AreaSyncTask.fetchAreas. It stores the state, the resumed value and an
 * ErrorResponseConverter slot, and invokeSuspend calls fetchAreas again with this frame so the
 * owner sees the flagged state.
 */
package app.areas;

import results.ErrorResponseConverter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuggestResultContinuation extends ContinuationImpl {
   public ErrorResponseConverter request;
   public Object result;
   public int state;
   public final AreaSyncTask owner;

   public SuggestResultContinuation(AreaSyncTask owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call so the owner reuses this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchAreas(this);
   }
}
