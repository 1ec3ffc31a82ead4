/*
 * An ArrayList built with a preset initial capacity, plus a size-check helper.
 */
package app.core;

import java.util.ArrayList;

public final class IntList extends ArrayList {
   public final boolean isNegativeSize() {
      return size() < 0;
   }

   public IntList(int capacity) {
      super(capacity);
   }
}
