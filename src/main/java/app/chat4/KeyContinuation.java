/*
 * Resumption frame for StreamConnector.connect: invokeSuspend stores the resumed value, sets the
 * top bit of flags and re-enters connect with this object.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
  /**
   * key and count are public and not written here; on resume only result and flags change.
   */
  public String key;
  public int count;
  public Object result;
  public int flags;
  public final StreamConnector owner;

  public KeyContinuation(StreamConnector owner, ContinuationImpl cont) {
    super(cont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.flags |= Integer.MIN_VALUE;
    return this.owner.connect(this);
  }
}
