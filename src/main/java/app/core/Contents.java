/*
 * Pairs an item list with a map; EMPTY holds the shared empty collections, and the constructor
 * stores its arguments without copying.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Contents {

   public static final Contents EMPTY;
   public final Map map;
   public final List items;

   static {
      Map emptyMap = Collections.EMPTY_MAP;
      EMPTY = new Contents(Collections.EMPTY_LIST, emptyMap);
   }

   public Contents(List items, Map map) {
      this.map = map;
      this.items = items;
   }
}
