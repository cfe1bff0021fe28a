/*
 * Resumption frame for GetStreamMessage.fetchStreamMessage: on resume it stores the value, sets
 * the top bit of stateBits and calls fetchStreamMessage with a null first argument.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullArgContinuation extends ContinuationImpl {
  public Object result;
  public int stateBits;
  public final GetStreamMessage owner;

  public NullArgContinuation(GetStreamMessage owner, ContinuationImpl cont) {
    super(cont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.stateBits |= Integer.MIN_VALUE;
    return this.owner.fetchStreamMessage(null, this);
  }
}
