/*
 * An ArrayList of HtmlElement nodes whose mutating overrides keep each node's own links in step
 * with the list. Elements taken out are detached, and a replaced element is told to replaceWith
 * its successor. clone copies every element instead of sharing it. Every entry must be an
 * HtmlElement, or the casts fail with a ClassCastException.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class OwnedList extends ArrayList {
    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        // Detaches the removed node before returning it.
        Node remove = (HtmlElement) super.remove(index);
        remove.remove();
        return remove;
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        // indexOf compares with equals, so only the first matching entry is removed and detached.
        int indexOf = indexOf(obj);
        if (indexOf == -1) return false;
        ((HtmlElement) super.remove(indexOf)).remove();
        return true;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List, java.util.Collection
    public final void clear() {
        int size = size();
        // Each element is detached while it is still in the list, and only then is the backing
        // storage emptied.
        for (int i = 0; i < size; i++) {
            HtmlElement o = (HtmlElement) get(i);
            o.remove();
        }
        super.clear();
    }

    @Override // java.util.ArrayList
    public final Object clone() {
        // The copy is deep: each element's clone() goes into the clone, so the two lists never
        // share nodes.
        AbstractCollection copy = new OwnedList(size());
        int size = size();
        for (int i = 0; i < size; i++) {
            copy.add(((HtmlElement) get(i)).clone());
        }
        return copy;
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean removeAll(Collection collection) {
        boolean removed = false;
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            // Each item of the argument removes at most one matching entry, through
            // remove(Object), so removed nodes are detached. The result is true if anything was
            // removed.
            removed |= remove(it.next());
        }

        return removed;
    }

    @Override // java.util.ArrayList, java.util.Collection, java.util.List
    public final boolean removeIf(Predicate predicate) {
        Iterator it = iterator();
        boolean changed = false;

        while (it.hasNext()) {
            HtmlElement o = (HtmlElement) it.next();
            if (predicate.test(o)) {
                // Removal goes through the iterator, so the walk stays consistent while the list
                // shrinks.
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.ArrayList, java.util.List
    public final void replaceAll(UnaryOperator unaryOperator) {
        // size() is re-read on every pass, and a null result from the operator is rejected before
        // the slot changes.
        for (int i = 0; i < size(); i++) {
            HtmlElement element = (HtmlElement) unaryOperator.apply((HtmlElement) get(i));
            ArgChecker.notNull(element);
            HtmlElement replaced = (HtmlElement) super.set(i, element);
            // The old element is told to replaceWith the new one after the slot already holds the
            // new element.
            replaced.replaceWith(element);
        }
    }

    @Override // java.util.ArrayList, java.util.Collection, java.util.List
    public final boolean retainAll(Collection collection) {
        boolean removed = false;
        Iterator it = iterator();

        while (it.hasNext()) {
            // Keeps only the elements the argument contains, using the argument's own contains
            // test.
            if (!collection.contains((HtmlElement) it.next())) {
                it.remove();
                removed = true;
            }
        }

        return removed;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        HtmlElement element = (HtmlElement) obj;
        // A null element is rejected before the list changes, and the previous element is
        // returned.
        ArgChecker.notNull(element);
        Node replaced = (HtmlElement) super.set(i, element);
        replaced.replaceWith(element);
        return replaced;
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        StringBuilder sb = StringUtil.borrowBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            Node node = (HtmlElement) get(i);
            // A newline goes between entries, never before the first one.
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(node.outerHtml());
        }

        // The borrowed builder must be handed back through release, which also returns the built
        // text.
        return StringUtil.releaseBuilder(sb);
    }

    public OwnedList() {
        super();
    }

    public OwnedList(int size) {
        super(size);
    }
}
