/*
 * Iterates LinkedEntries node by node and returns the LinkedEntry objects themselves; handle tells
 * it which entry was removed. atStart means head has not been visited yet, and current is the
 * entry last returned.
 */
package app.core;

import java.util.Iterator;

public final class LinkedNodeIterator extends ResultHandler2 implements Iterator {
   public boolean atStart;
   public LinkedEntry current;
   public final LinkedEntries owner;

   public LinkedNodeIterator(LinkedEntries owner) {
      this.owner = owner;
      this.atStart = true;
   }

   public final boolean hasNext() {
      boolean started = this.atStart;
      boolean result = true;
      if (started) {
         if (this.owner.head == null) {
            result = false;
         }

         return result;
      } else {
         LinkedEntry entry = this.current;
         if (entry == null || entry.next == null) {
            result = false;
         }

         return result;
      }
   }

   public final void handle(LinkedEntry removed) {
      LinkedEntry entry = this.current;
      // If the entry under the cursor is removed, the cursor falls back to its prev, so next
      // continues from prev's successor; with no prev, the iterator returns to atStart and begins
      // again at head.
      if (removed == entry) {
         this.current = entry.prev;
         this.atStart = this.current == null;
      }

   }

   public final Object next() {
      LinkedEntry entry;
      if (this.atStart) {
         this.atStart = false;
         entry = this.owner.head;
         this.current = entry;
      } else {
         LinkedEntry previous = this.current;
         if (previous != null) {
            // Past the end, next yields null instead of throwing.
            entry = previous.next;
         } else {
            entry = null;
         }

         this.current = entry;
      }

      return this.current;
   }
}
