/*
 * Where an item of a grid sits: the row it is in.
 */
package app.core;

public final class ItemLocation {
    public final int row;

    public ItemLocation(int row) {
        this.row = row;
    }
}
