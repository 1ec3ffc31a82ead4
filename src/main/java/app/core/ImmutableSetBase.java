/*
 * Read-only Set base that adds set equality, order-independent hashing and a list view of its
 * elements. The list view is built on first use and then cached.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends AbstractCollectionBase implements Set {
    /**
     * Stays null until asList first runs. Being transient, it is not serialized and is rebuilt
     * after deserialization.
     */
    public transient BillingConstants cachedList;
    
    @Override
    public BillingConstants asList() {
        BillingConstants cachedList;
        if ((cachedList = this.cachedList) == null) {
            cachedList = this.createAsList();
            this.cachedList = cachedList;
        }
        return cachedList;
    }
    
    public BillingConstants createAsList() {
        // Passing an empty array makes toArray allocate one of the right size, in iteration order.
        // Its length and the array are then wrapped as the list.
        final Object[] array = this.toArray(AbstractCollectionBase.EMPTY_ARRAY);
        // Touches the static field, which initializes BillingConstants.
        final BillingResponseCode defaultCode = BillingConstants.DEFAULT_CODE;
        return BillingConstants.fromArray(array.length, array);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o == this) {
                return true;
            }
            if (o instanceof Set) {
                final Set set = (Set)o;
                try {
                    // Equal only when the sizes match and this contains every element of the other
                    // set. A NullPointerException or ClassCastException thrown during the check
                    // counts as not equal.
                    if (this.size() == set.size()) {
                        return this.containsAll(set);
                    }
                }
                catch (final NullPointerException | ClassCastException ex) {}
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Sums the element hashes, with null counted as 0 and overflow wrapping, so equal sets
        // hash alike whatever their order. For example, elements hashing to 3 and 5 give 8.
        int n = 0;
        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            final Object element;
            if ((element = iterator.next()) != null) {
                n += element.hashCode();
            }
        }
        return n;
    }
}
