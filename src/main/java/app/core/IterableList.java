/*
 * Exposes an ArrayList as an Iterable; the list is stored without copying, so iteration reflects
 * its current contents.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class IterableList implements Iterable {
    public final ArrayList items;

    public IterableList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
