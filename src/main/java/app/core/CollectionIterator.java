/*
 * Walks an HashStore by array position, yielding keys, IndexedEntry views or values, and
 * fails fast through a modCount snapshot taken at construction. nextToVisitIndex holds the next
 * position, or a negative value once done; lastTrackedIndex remembers the position last returned,
 * so that remove can delete it once.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator {
   public final int kind;
   public final HashStore source;
   public final HashStore collection;
   public int expectedModCount;
   public int lastTrackedIndex = -1;
   public int nextToVisitIndex;

   // kind 0 yields keys, 1 entries, anything else values.
   public CollectionIterator(HashStore collection, int kind) {
      this.kind = kind;
      this.source = collection;
      this.collection = collection;
      this.expectedModCount = this.collection.modCount;
      boolean hasItems;
      if (this.collection.isEmpty()) {
         hasItems = false;
      } else {
         hasItems = true;
      }

      int first;
      if (hasItems) {
         first = 0;
      } else {
         first = -1;
      }

      this.nextToVisitIndex = first;
   }

   public final boolean hasNext() {
      boolean result;
      if (this.nextToVisitIndex >= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final Object next() {
      if (this.collection.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         int index = this.nextToVisitIndex;
         this.lastTrackedIndex = index;
         Object element;
         switch (this.kind) {
            case 0:
               element = this.source.keys()[index];
               break;
            case 1:
               element = new IndexedEntry(this.source, index);
               break;
            default:
               element = this.source.valuesArray()[index];
               break;
         }
         index = this.nextToVisitIndex + 1;
         int next;
         // The end is judged against the size at each call: with size 3, returning position 2
         // gives 3, which is not below 3, so the cursor becomes -1.
         if (index >= this.collection.size) {
            next = -1;
         } else {
            next = index;
         }

         this.nextToVisitIndex = next;
         return element;
      }
   }

   public final void remove() {
      if (this.collection.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else {
         LauncherUtils2.requireState("no calls to next() since the last call to remove()", this.lastTrackedIndex >= 0);
         // Raised by 32 before the removal, so the next modCount check passes only if remove
         // advances modCount by that same amount.
         this.expectedModCount += 32;
         HashStore target = this.collection;
         target.remove(target.keys()[this.lastTrackedIndex]);
         // Steps the cursor back one, to the removed position; after removing the final element
         // the cursor goes from -1 to -2, and hasNext stays false.
         --this.nextToVisitIndex;
         // Cleared so that a second remove without another next fails the requireState check.
         this.lastTrackedIndex = -1;
      }
   }
}
