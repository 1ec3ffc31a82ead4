/*
 * A set that can't change once made, keeping the order in which its elements were given; copyOf
 * makes one from any collection, and a copy of a FrozenItems is the set itself.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FrozenItems extends AbstractSet {
    private final Set elements;

    public FrozenItems(Collection elements) {
        this.elements = Collections.unmodifiableSet(new LinkedHashSet(elements));
    }

    public static FrozenItems copyOf(Collection elements) {
        return elements instanceof FrozenItems ? (FrozenItems) elements : new FrozenItems(elements);
    }

    @Override
    public boolean contains(Object o) {
        return this.elements.contains(o);
    }

    @Override
    public Iterator iterator() {
        return this.elements.iterator();
    }

    @Override
    public int size() {
        return this.elements.size();
    }
}
