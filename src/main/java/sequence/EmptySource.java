/*
 * Singleton source with no elements; take and drop return the same instance for any count, and
 * iteration yields Kotlin's shared empty iterator.
 */
package sequence;

import java.util.Iterator;

public final class EmptySource implements ElementSource, SliceableSource
{
  public static final EmptySource INSTANCE
    = new EmptySource();

  @Override
  public EmptySource take(int count)
  {
    return INSTANCE;
  }

  @Override
  public EmptySource drop(int count)
  {
    return INSTANCE;
  }

  @Override
  public Iterator iterator()
  {
    return kotlin.collections.EmptyIterator.INSTANCE;
  }
}
