/*
 * One iterator class serves five source types, selected by kind, which each constructor sets.
 * Kinds 1 to 4 walk an index from 0 up to a limit captured at construction, return a byte or
 * element per step, and refuse remove. Kind 0 walks the keys of a StructValue and skips internal
 * keys. It also detects outside size changes by comparing against a stored expected size, and its
 * remove deletes the last returned attribute and shrinks both counters.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MultiSourceIterator implements Iterator {
  /**
   * 0 is StructValue, 1 is ByteString, 2 is ElementList, 3 is ElementArray and 4 is ByteString2;
   * any kind outside 0 to 3 is read as ByteString2.
   */
  public final int kind;
  public final Object source;
  public int position;
  public int limit;

  public MultiSourceIterator(ElementArray source) {
    this.kind = 3;
    this.source = source;
    this.position = 0;
    // The limit is fixed here, so items added to the source later are not visited.
    this.limit = source.count();
  }

  public MultiSourceIterator(ByteString2 source) {
    this.kind = 4;
    this.source = source;
    this.position = 0;
    this.limit = source.size();
  }

  public MultiSourceIterator(ByteString source) {
    this.kind = 1;
    this.source = source;
    this.position = 0;
    this.limit = source.size();
  }

  public MultiSourceIterator(OwnedList source) {
    this.kind = 2;
    this.source = source;
    this.position = 0;
    this.limit = source.size();
  }

  // For attributes, position holds the expected size and limit the current index
  public MultiSourceIterator(StructValue source) {
    this.kind = 0;
    this.source = source;
    this.position = source.size;
    this.limit = 0;
  }

  @Override
  public boolean hasNext() {
    switch (this.kind) {
      case 0: {
        StructValue sv = (StructValue) this.source;
        int i = this.limit;
        // Any size change not made through this iterator's remove leaves the stored size stale and
        // throws.
        if (sv.size != this.position) {
          throw new ConcurrentModificationException(
              "Use Iterator#remove() instead to remove attributes while iterating.");
        }
        // Skip internal keys
        while (i < sv.size && StructValue.isInternalKey(sv.keys[i])) {
          i++;
        }
        // Storing the index it skipped to lets next read from that index directly.
        this.limit = i;
        return i < sv.size;
      }
      case 1:
        return this.position < (limit);
      case 2:
        return this.position < (limit);
      case 3:
        return this.position < (limit);
      default:
        return this.position < (limit);
    }
  }

  @Override
  public Object next() {
    switch (this.kind) {
      case 0: {
        StructValue sv = (StructValue) this.source;
        // next does not skip internal keys itself; it relies on a preceding hasNext having moved
        // limit past them.
        int i = this.limit;
        if (sv.size != this.position) {
          throw new ConcurrentModificationException(
              "Use Iterator#remove() instead to remove attributes while iterating.");
        }
        if (i >= sv.size) {
          throw new NoSuchElementException();
        }
        AttributeEntry attr =
            new AttributeEntry(sv.keys[i], (String) sv.values[i], sv);
        this.limit++;
        return attr;
      }
      case 1: {
        int i = this.position;
        if (i >= limit) {
          throw new NoSuchElementException();
        }
        this.position = i + 1;
        return ((ByteString) this.source).byteAt(i);
      }
      case 2: {
        int i = this.position;
        if (i >= limit) {
          throw new NoSuchElementException();
        }
        this.position = i + 1;
        return ((OwnedList) this.source).get(i);
      }
      case 3: {
        int i = this.position;
        if (i >= limit) {
          throw new NoSuchElementException();
        }
        this.position = i + 1;
        return ((ElementArray) this.source).elementAt(i);
      }
      default: {
        int i = this.position;
        if (i >= limit) {
          throw new NoSuchElementException();
        }
        this.position = i + 1;
        return ((ByteString2) this.source).byteAt(i);
      }
    }
  }

  @Override
  public void remove() {
    switch (this.kind) {
      case 0: {
        StructValue sv = (StructValue) this.source;
        // Must follow next. limit steps back onto the entry just returned, that entry is removed,
        // and the expected size drops by one so the next size check still matches. Example: after
        // next returns index 2 of 5, limit goes from 3 to 2 and the size from 5 to 4, and
        // iteration resumes at the element that moved into index 2.
        int i = this.limit - 1;
        this.limit = i;
        sv.remove(i);
        this.position--;
        return;
      }
      case 1:
        throw new UnsupportedOperationException();
      case 2:
        throw new UnsupportedOperationException();
      case 3:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }
}
