/*
 * Wraps an iterator and passes each element through transform, so hasNext and remove act on the
 * source while next yields the converted value.
 */
package app.core;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F extends Object, T extends Object>
    implements Iterator<T> {
  public final Iterator<? extends F> backingIterator;

  public TransformingIterator(Iterator<? extends F> backingIterator) {
    Objects.requireNonNull(backingIterator);
    this.backingIterator = backingIterator;
  }

  public abstract T transform(F from);

  @Override
  public final boolean hasNext() {
    return backingIterator.hasNext();
  }

  @Override
  public final T next() {
    return transform(backingIterator.next());
  }

  @Override
  public final void remove() {
    // Removes the source element that the last next call consumed.
    backingIterator.remove();
  }
}
