/*
 * Iterable wrapper around an ArrayList that starts empty; its equality and hash follow the list's
 * elements in order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListWrapper extends ProxyListBase implements Iterable
{
    public final ArrayList items;
    
    public ListWrapper() {
        this.items = new ArrayList();
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Only another ListWrapper whose list holds equal elements in the same order is equal; a
        // plain List never is.
        return o == this || (o instanceof ListWrapper && ((ListWrapper)o).items.equals(this.items));
    }
    
    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
    
    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
