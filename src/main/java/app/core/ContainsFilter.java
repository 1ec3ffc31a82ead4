/*
 * The elements of items that allowed also holds, in the order of items: FilteringIterator walks
 * items and keeps those found in allowed.
 */
package app.core;

import java.util.Collection;

public final class ContainsFilter {
    public final Collection items;
    public final Collection allowed;

    public ContainsFilter(Collection items, Collection allowed) {
        this.items = items;
        this.allowed = allowed;
    }
}
