/*
 * Lazily filters a source iterator. hasNext finds the next accepted element and caches it in
 * nextValue, and next hands it over. Mode 0 tests each element with an ObjectFilter. Mode 1 walks
 * a ContainsFilter's items and keeps those in its allowed set. The state field records whether a
 * value is cached, consumed, being searched for, or the source is exhausted.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator extends ReadOnlyIterator {
  public Object nextValue;
  /**
   * 2 means no cached value. The other states used are 1 for a value ready, 3 for exhausted and 4
   * for a search in progress.
   */
  public int state = 2;
  public int mode;
  public Iterator source;
  public Object predicate;

  public FilteringIterator() {
    super(0);
  }

  public FilteringIterator(Iterator iterator, ObjectFilter filter) {
    this();
    this.mode = 0;
    this.source = iterator;
    this.predicate = filter;
  }

  public FilteringIterator(ContainsFilter filter) {
    this();
    this.mode = 1;
    this.predicate = filter;
    this.source = filter.items.iterator();
  }

  @Override
  public final boolean hasNext() {
    int current = this.state;
    Object value;
    if (current == 4) {
      // State 4 means hasNext was re-entered during a search, for example from inside the filter,
      // which is not allowed.
      throw new IllegalStateException();
    }
    else {
      switch (StringFormatter.classify(current)) {
        case 0:
          return true;
        case 2:
          return false;
        default:
          // Advance the source until an accepted element is found or it runs out.
          this.state = 4;
          value = null;
              loop:
          switch (this.mode) {
            case 0:
              while (this.source.hasNext()) {
                Object candidate = this.source.next();
                if (((ObjectFilter) this.predicate).apply(candidate)) {
                  value = candidate;
                  break loop;
                }
              }

              this.state = 3;
              break;
            default:
              while (this.source.hasNext()) {
                Object candidate = this.source.next();
                if (((ContainsFilter) this.predicate).allowed.contains(candidate)) {
                  value = candidate;
                  break loop;
                }
              }

              this.state = 3;
          }

          this.nextValue = value;
          // The search sets state 3 only when the source runs out. Otherwise an element was
          // accepted, so the state becomes ready.
          if (this.state == 3) {
            return false;
          }
          else {
            this.state = 1;
            return true;
          }
      }
    }
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      throw new NoSuchElementException();
    }
    else {
      this.state = 2;
      Object value = this.nextValue;
      // The cached value is cleared so the iterator does not hold on to an element it has already
      // handed over.
      this.nextValue = null;
      return value;
    }
  }

}
