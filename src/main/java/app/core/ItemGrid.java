/*
 * The rows of a grid's laid-out items: firstIndex is the first item laid out (-1 before any), and
 * locationAt gives an item's location, or null for an item not laid out.
 */
package app.core;

import android.util.SparseArray;

public final class ItemGrid {
    public int firstIndex = -1;
    public final SparseArray<ItemLocation> locations = new SparseArray<>();

    public final ItemLocation locationAt(int index) {
        return this.locations.get(index);
    }
}
