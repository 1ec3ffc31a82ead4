/*
 * Hands out PoolItem instances, taking one from the shared pool when it has one and allocating a
 * new one otherwise.
 */
package app.core;

public final class PoolItem {
   public static final ObjectPoolSlot pool = new ObjectPoolSlot(20);
   public ViewBounds nextItem;
   public ViewBounds previousItem;
   public int flags;

   public static PoolItem obtain() {
      // A reused item keeps whatever fields it last held; obtain does not clear them.
      PoolItem item = (PoolItem)pool.acquire();
      if (item == null) {
         item = new PoolItem();
      }

      return item;
   }
}
