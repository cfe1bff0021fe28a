package category.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

/**
 * Folytatási megvalósítás a <code>loadCategoryTrees()</code> metódushoz.
 */
public final class ListContinuation extends ContinuationImpl {
  /** Az eredeti <code>CategoryRepository</code> példány. */
  public final CategoryRepository owner;
  
  /** A feldolgozott lista. */
  public List items;
  
  /** A lista bejárására használt iterator. */
  public Iterator iterator;
  
  /** A folytatás állapota. */
  public int state;
  
  /** A korutin belső eredménye. */
  public Object result;
  
  /** A folytatásban elmentett egész érték. */
  public int index;

  public ListContinuation(CategoryRepository owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object res) {
    this.result = res;
    // Marks state with the sign bit; the other bits are kept.
    this.state |= Integer.MIN_VALUE;
    // Passes null on every resume; items, iterator and index carry progress between resumes.
    return this.owner.loadCategoryTrees(null, this);
  }
}
