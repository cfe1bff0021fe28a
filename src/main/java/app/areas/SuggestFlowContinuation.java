/*
 * Suspension frame for AreaSyncTask.syncIfStale, which takes only the continuation. Besides the
 * state and the resumed value, it keeps a Mutex slot and an extra int phase between suspension
 * points.
 */
package app.areas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class SuggestFlowContinuation extends ContinuationImpl {
   public Mutex request;
   public Object result;
   public int state;
   public final AreaSyncTask owner;
   public int phase;

   public SuggestFlowContinuation(AreaSyncTask owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call so the owner reuses this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.owner.syncIfStale(this);
   }
}
