/*
 * List iterator over a MapBackedList's delegate list that passes navigation and set straight to
 * the underlying cursor after a validity check. add also bumps the root's state counter and, if
 * the collection was empty before, attaches it to its map.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;

public final class FlowListIterator extends BaseFlowIterator implements ListIterator {

   public final MapBackedList flow;

   public FlowListIterator(MapBackedList owner) {
      super(owner);
      this.flow = owner;
   }

   public FlowListIterator(MapBackedList owner, int index) {
      super(owner, ((List) owner.delegate).listIterator(index));
      this.flow = owner;
   }

   public final ListIterator listIterator() {
      // Every ListIterator method reaches the cursor through here, so checkValid runs first each
      // time.
      this.checkValid();
      return (ListIterator)this.cursor;
   }

   @Override
   public final void add(Object element) {
      MapBackedList owner = this.flow;
      // Emptiness must be read before inserting, because after add the collection is never empty.
      boolean wasEmpty = owner.isEmpty();
      this.listIterator().add(element);
      // Each insertion made through this iterator raises the root's counter by one.
      owner.root.totalSize += 1;
      if (wasEmpty) {
         owner.attachToMap();
      }

   }

   @Override
   public final boolean hasPrevious() {
      return this.listIterator().hasPrevious();
   }

   @Override
   public final int nextIndex() {
      return this.listIterator().nextIndex();
   }

   @Override
   public final Object previous() {
      return this.listIterator().previous();
   }

   @Override
   public final int previousIndex() {
      return this.listIterator().previousIndex();
   }

   @Override
   public final void set(Object element) {
      this.listIterator().set(element);
   }
}
