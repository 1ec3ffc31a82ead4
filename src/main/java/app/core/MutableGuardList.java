/*
 * List base whose bulk mutators, clear and remove(Object) first check the mutable flag and throw
 * UnsupportedOperationException while it is false, then defer to AbstractList. Subclasses supply
 * remove(int) and element access. equals and hashCode follow the List contract, with a direct
 * indexed comparison for RandomAccess lists.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class MutableGuardList extends AbstractList implements ListInterface {
    /**
     * Defaults to false, so every guarded call throws until a subclass sets it.
     */
    public boolean mutable;

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public abstract Object remove(int i);

    @Override
    public final boolean removeAll(Collection collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        return super.addAll(i, collection);
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final boolean remove(Object obj) {
        ensureMutable();
        // Removes only the first match found by indexOf, through the subclass's remove(int). With
        // no match it returns false and leaves the list unchanged.
        int iIndexOf = indexOf(obj);
        if (iIndexOf == -1) {
            return false;
        }
        remove(iIndexOf);
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Other lists fall back to AbstractList.equals, which iterates; indexed get on the other
        // list is used only when it is RandomAccess.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same formula as List.hashCode: start at 1, then h = 31*h + element hash. For
            // example, element hashes 2 and 3 give 33 and then 1026.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }
}
