/*
 * Resumption frame for StreamDisconnect.disconnect: invokeSuspend stores the resumed value, sets
 * the top bit of stateBits and calls disconnect again with this object.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
  public Object result;
  public int stateBits;
  public final StreamDisconnect owner;

  public CountContinuation(StreamDisconnect owner, ContinuationImpl cont) {
    super(cont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.stateBits |= Integer.MIN_VALUE;
    return this.owner.disconnect(this);
  }
}
