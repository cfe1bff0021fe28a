/*
 * Resumption frame for StreamConnector.fetchUser: invokeSuspend stores the resumed value, sets the
 * top bit of stateBits and calls fetchUser again with this object.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
  public Object result;
  public int stateBits;
  public final StreamConnector owner;

  public FlowContinuation(StreamConnector owner, ContinuationImpl cont) {
    super(cont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.stateBits |= Integer.MIN_VALUE;
    return this.owner.fetchUser(this);
  }
}
