/*
 * Iterates an ArrayBox's parallel key and value arrays. Depending on mode, each step returns an
 * entry view, a key or a value for the current index. The constructor records the box's modCount
 * and calls skipToNext before the first next, so the cursor starts wherever skipToNext leaves it.
 * Each next runs checkModification, checks the index against box.length, records lastIndex,
 * advances the index and calls skipToNext again.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator extends ItemCallback implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

   // 0 yields entry views, 1 yields keys, any other value yields values.
   public final int mode;

   /**
    * lastIndex starts at -1, meaning no element has been returned yet.
    */
   public ArrayIterator(ArrayBox box, int mode) {
      super(0);
      this.mode = mode;
      this.owner = box;
      this.lastIndex = -1;
      // The modCount snapshot is taken before skipToNext runs, so the iterator is tied to the
      // box's state at creation.
      this.expectedModCount = box.modCount;
      this.skipToNext();
   }

   @Override
   public final Object next() {
      switch(this.mode) {
      case 0: {
         this.checkModification();
         int index = this.index;
         ArrayBox box = (ArrayBox)this.owner;
         // An index at or past length means the iterator is exhausted: with length 3, index 3
         // throws NoSuchElementException.
         if(index >= box.length) {
            throw new NoSuchElementException();
         }

         this.index = index + 1;
         // lastIndex is set before skipToNext moves index on, so it names the element just
         // returned.
         this.lastIndex = index;
         ArrayElementView entry = new ArrayElementView(box, index);
         this.skipToNext();
         return entry;
      }
      case 1: {
         this.checkModification();
         int index = this.index;
         ArrayBox box = (ArrayBox)this.owner;
         if(index >= box.length) {
            throw new NoSuchElementException();
         }

         this.index = index + 1;
         this.lastIndex = index;
         Object key = box.keys[index];
         this.skipToNext();
         return key;
      }
      default: {
         this.checkModification();
         int index = this.index;
         ArrayBox box = (ArrayBox)this.owner;
         if(index >= box.length) {
            throw new NoSuchElementException();
         }

         this.index = index + 1;
         this.lastIndex = index;
         Object[] values = box.values;
         // Only value mode requires the values array to be non-null; entry and key modes never
         // read it here.
         AppHelpers2.requireNonNull(values);
         Object value = values[this.lastIndex];
         this.skipToNext();
         return value;
      }
      }
   }
}
