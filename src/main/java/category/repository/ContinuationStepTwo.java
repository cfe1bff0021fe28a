package category.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Folytatási megvalósítás a <code>fetchCategory()</code> metódushoz.
 */
public final class ContinuationStepTwo extends ContinuationImpl {
  /** Az eredeti <code>CategoryRepository</code> példány. */
  public final CategoryRepository owner;
  
  /** A folytatás állapota. */
  public int state;
  
  /** A korutin belső eredménye. */
  public Object result;
  
  /** A folytatásban elmentett egész érték. */
  public int index;

  public ContinuationStepTwo(CategoryRepository owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object res) {
    this.result = res;
    // Marks state with the sign bit; the other bits are kept.
    this.state |= Integer.MIN_VALUE;
    // Always passes 0 as the argument when resuming.
    return this.owner.fetchCategory(0, this);
  }
}
