/*
 * Set view over a JsonStructure that shows either its entries or its keys, depending on kind.
 * Every operation goes straight through to the map: lookups call find with false, removal calls
 * removeInternal(node, true), size reads count and clear clears the map. Changes made through the
 * view and through the map are therefore seen by each other. Iteration hands out a MapIterator in
 * mode 0 for entries or mode 1 for keys.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {

   // 0 views the map's entries, any other value views its keys.
   public final int kind;
   public final JsonStructure map;

   public MapView(JsonStructure map, int kind) {
      super();
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      case 0:
         this.map.clear();
         break;
      default:
         this.map.clear();
      }

   }

   @Override
   public final boolean contains(Object object) {
      switch(this.kind) {
      case 0: {
         boolean found = false;
         if(object instanceof Map.Entry) {
            JsonStructure map = this.map;
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            LinkedNode node;
            // Null keys never match: find is not called and the entry counts as absent.
            if(key != null) {
               try {
                  node = map.find(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            } else {
               node = null;
            }

            // An entry matches only when its key is found and the values are equal by
            // Objects.equals, so (k, null) matches a node holding null.
            if(node != null && Objects.equals(node.value, entry.getValue())) {
               found = true;
            }
         }

         return found;
      }
      default:
         return this.map.containsKey(object);
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0:
         return new MapIterator(this.map, 0);
      default:
         return new MapIterator(this.map, 1);
      }
   }

   @Override
   public final boolean remove(Object object) {
      switch(this.kind) {
      case 0: {
         boolean removed = false;
         if(object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            JsonStructure map = this.map;
            LinkedNode match = null;
            LinkedNode node;
            if(key != null) {
               try {
                  node = map.find(key, false);
               } catch (ClassCastException e) {
                  node = null;
               }
            } else {
               node = null;
            }

            if(node != null && Objects.equals(node.value, entry.getValue())) {
               match = node;
            }

            if(match != null) {
               removed = true;
               // Both key and value must agree for a removal: removing (k, 2) when k maps to 1
               // leaves the map unchanged and returns false.
               map.removeInternal(match, true);
            }
         }

         return removed;
      }
      default: {
         JsonStructure map = this.map;
         LinkedNode node = null;
         // In key mode, a null key or a key that makes find throw returns false and leaves the map
         // unchanged.
         if(object != null) {
            try {
               node = map.find(object, false);
            } catch (ClassCastException e) {
            }
         }

         if(node != null) {
            map.removeInternal(node, true);
         }

         return node != null;
      }
      }
   }

   @Override
   public final int size() {
      switch(this.kind) {
      case 0:
         // Both views report the map's count, since each key has exactly one entry.
         return this.map.count;
      default:
         return this.map.count;
      }
   }

}
