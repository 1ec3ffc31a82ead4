/*
 * Double-ended queue on a circular array: head is the index of the first element in elementData
 * and count the number held. The array doubles when full. The redirect rate limiter reads the
 * head element straight from elementData.
 */
package app.core;

import java.util.NoSuchElementException;

public final class CircularDeque<E> {
    public Object[] elementData = new Object[10];
    public int head;
    public int count;

    public final boolean isEmpty() {
        return this.count == 0;
    }

    public final void addLast(E element) {
        if (this.count == this.elementData.length) {
            Object[] grown = new Object[this.elementData.length * 2];
            for (int i = 0; i < this.count; i++) {
                grown[i] = this.elementData[(this.head + i) % this.elementData.length];
            }
            this.elementData = grown;
            this.head = 0;
        }
        this.elementData[(this.head + this.count) % this.elementData.length] = element;
        this.count++;
    }

    @SuppressWarnings("unchecked")
    public final E removeFirst() {
        if (this.count == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        E element = (E) this.elementData[this.head];
        this.elementData[this.head] = null;
        this.head = (this.head + 1) % this.elementData.length;
        this.count--;
        return element;
    }

    public final void clear() {
        for (int i = 0; i < this.count; i++) {
            this.elementData[(this.head + i) % this.elementData.length] = null;
        }
        this.head = 0;
        this.count = 0;
    }
}
