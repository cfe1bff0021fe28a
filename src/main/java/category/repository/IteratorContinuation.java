package category.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.category4.Category;

import java.util.Iterator;

/**
 * Folytatási megvalósítás a <code>loadCategoryTree()</code> metódushoz.
 */
public final class IteratorContinuation extends ContinuationImpl {
  /** Az eredeti <code>CategoryRepository</code> példány. */
  public final CategoryRepository owner;
  
  /** A bejárásra használt iterator. */
  public Iterator iterator;
  
  /** A feldolgozandó kategória elem. */
  public Category item;
  
  /** A folytatás állapota. */
  public int state;
  
  /** A korutin belső eredménye. */
  public Object result;
  
  /** A folytatásban elmentett egész érték. */
  public int index;

  public IteratorContinuation(CategoryRepository owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Marks state with the sign bit; the other bits are kept.
    this.state |= Integer.MIN_VALUE;
    // Passes null on every resume; iterator, item and index carry loop progress between resumes.
    return this.owner.loadCategoryTree(null, this);
  }
}
