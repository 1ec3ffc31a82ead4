/*
 * Abstract composite holding child Comparator2 items. It forwards refresh to every child and
 * caches their count, the sum of their total sizes, and a copy sorted by the shared
 * TrackComparator. getTotalSize, count and sortedItems only reflect the last recompute, so call
 * recompute after changing items.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public abstract class SortedItemList extends Comparator2 {
   public static final TrackComparator COMPARATOR = new TrackComparator(3);
   public final ArrayList items = new ArrayList();
   public final ArrayList sortedItems = new ArrayList();
   public int count = 0;
   public int totalSize = 0;

   @Override
   public final int getTotalSize() {
      return this.totalSize;
   }

   @Override
   public final void refresh() {
      ArrayList children = this.items;
      int size = children.size();
      int index = 0;

      while(index < size) {
         int next = index + 1;
         ((Comparator2)children.get(index)).refresh();
         index = next;
      }

   }

   // Recounts the items, sums their sizes and rebuilds the sorted copy.
   public final void recompute() {
      ArrayList children = this.items;
      this.count = children.size();
      // totalSize is reset before the loop so repeated recomputes do not accumulate; for example,
      // children of size 2 and 5 give 7.
      this.totalSize = 0;
      int size = children.size();
      int index = 0;

      while(index < size) {
         int next = index + 1;
         Comparator2 child = (Comparator2)children.get(index);
         int total = this.totalSize;
         this.totalSize = child.getTotalSize() + total;
         index = next;
      }

      ArrayList sorted = this.sortedItems;
      // sortedItems is cleared and refilled rather than replaced, so existing references to that
      // list stay valid. items keeps its insertion order.
      sorted.clear();
      sorted.addAll(children);
      Collections.sort(sorted, COMPARATOR);
   }
}
