/*
 * List iterator over an ArrayBackedList, starting at a given index. It reads the list's slots
 * directly, changes the list only through its checked mutators, and fails fast with
 * ConcurrentModificationException when the list was changed behind its back.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks an ArrayBackedList both ways from a start index, reading its elements and count directly.
 * cursor sits between elements: next returns the one at cursor and advances, previous steps back
 * first, and both record the element in lastIndex for remove and set. Each operation compares the
 * list's mod count with a snapshot; remove and add refresh it after their own changes.
 */
public final class IntentListIterator implements ListIterator {
    public final ArrayBackedList list;
    public int cursor;
    /**
     * -1 means no current element, which remove and set reject; only next and previous make one
     * current again.
     */
    public int lastIndex = -1;
    public int expectedModCount;

    public IntentListIterator(ArrayBackedList list, int index) {
        this.list = list;
        this.cursor = index;
        this.expectedModCount = ArrayBackedList.getModCount(list);
    }

    private void checkForComodification() {
        if (ArrayBackedList.getModCount(list) != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        return cursor < list.count;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (cursor >= list.count) {
            throw new NoSuchElementException();
        }
        lastIndex = cursor++;
        return list.elements[lastIndex];
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (cursor <= 0) {
            throw new NoSuchElementException();
        }
        lastIndex = --cursor;
        return list.elements[lastIndex];
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
        }
        list.removeAt(lastIndex);
        // Later elements shift left, so the cursor goes back to the removed slot: after next at
        // cursor 2 (lastIndex 2, cursor 3) it becomes 2, and next still yields the following
        // element.
        cursor = lastIndex;
        lastIndex = -1;
        expectedModCount = ArrayBackedList.getModCount(list);
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        if (lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
        }
        list.set(lastIndex, element);
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        // Inserts before the element next would return and steps past it, so next never returns
        // the new element.
        list.add(cursor++, element);
        lastIndex = -1;
        expectedModCount = ArrayBackedList.getModCount(list);
    }
}
