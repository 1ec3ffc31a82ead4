/*
 * AbstractList base with a mutability switch. Once mutable is false, the bulk operations and
 * removal below throw UnsupportedOperationException. Equality and hashing follow the List
 * contract, with an index loop when the other list is RandomAccess.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class GuardedList2 extends AbstractList implements RandomAccessList {
    public boolean mutable;

    public GuardedList2(boolean z) {
        this.mutable = z;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean addAll(Collection collection) {
        checkMutable();
        return super.addAll(collection);
    }

    @Override // java.util.AbstractList, java.util.List
    public final boolean addAll(int i, Collection collection) {
        checkMutable();
        return super.addAll(i, collection);
    }

    @Override // java.util.AbstractList, java.util.List
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override // java.util.AbstractList, java.lang.Object, java.util.List
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Lists without RandomAccess go through the iterator comparison in AbstractList; indexed
        // access could be slow on them.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Calls equals on this list's elements, so a null element here throws
            // NullPointerException.
            if (!get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.lang.Object, java.util.List
    public int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same 31-based formula as the List contract, starting from 1; an empty list hashes to
            // 1 and null elements are not allowed.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.AbstractList, java.util.List
    public abstract Object remove(int i);

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        // Checked first, so even a miss on a frozen list throws instead of returning false.
        checkMutable();
        int indexOf = indexOf(obj);
        if (indexOf == -1) {
            return false;
        }
        // Removal by value goes through the abstract remove(int), so subclasses handle the storage
        // change in one place.
        remove(indexOf);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        checkMutable();
        return super.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        checkMutable();
        return super.retainAll(collection);
    }
}
