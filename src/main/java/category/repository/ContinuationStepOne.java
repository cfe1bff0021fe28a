package category.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Folytatási megvalósítás a <code>fetchCategories()</code> metódushoz.
 */
public final class ContinuationStepOne extends ContinuationImpl {
  /** Az eredeti <code>CategoryRepository</code> példány. */
  public final CategoryRepository owner;
  
  /** A folytatás állapota. */
  public int state;
  
  /** A korutin belső eredménye. */
  public Object result;

  public ContinuationStepOne(CategoryRepository owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object res) {
    this.result = res;
    // Sets the sign bit of state before re-entering fetchCategories; the other bits stay
    // unchanged.
    this.state |= Integer.MIN_VALUE;
    return this.owner.fetchCategories(this);
  }
}
