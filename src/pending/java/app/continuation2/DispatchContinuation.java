/*
 * Resumption frame for Dispatcher2.dispatch: invokeSuspend stores the resumed value in input, sets
 * the top bit of stateBits and calls dispatch again with this object.
 */
package app.continuation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;

public final class DispatchContinuation extends ContinuationImpl {
  public Object input;
  public int stateBits;
  /**
   * These public fields are not written here; on resume only input and stateBits change.
   */
  public ng0.c_2 sink;
  public Object result;
  public Map entries;
  public Iterator keyIterator;
  public ErrorResponseConverter owner;
  public Map attributes;
  public final Dispatcher2 outerCall;

  public DispatchContinuation(Dispatcher2 outerCall, ContinuationImpl continuation) {
    super(continuation);
    this.outerCall = outerCall;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.input = result;
    this.stateBits |= Integer.MIN_VALUE;
    return this.outerCall.dispatch(this);
  }
}
