/*
 * The base of the iterators over an ArrayBox (owner): index is the next slot to look at, lastIndex
 * the slot last returned (-1 when none) and expectedModCount the box's modCount when iteration
 * began. skipToNext moves index past removed slots; a change to the box meanwhile makes the next
 * step throw ConcurrentModificationException.
 */
package app.core;

import java.util.ConcurrentModificationException;

public abstract class ItemCallback {
    public final int kind;
    public Object owner;
    public int index;
    public int lastIndex;
    public int expectedModCount;

    public ItemCallback(int kind) {
        this.kind = kind;
    }

    public final boolean hasNext() {
        return this.index < ((ArrayBox) this.owner).length;
    }

    public final void skipToNext() {
        ArrayBox box = (ArrayBox) this.owner;
        while (this.index < box.length && box.presence[this.index] < 0) {
            this.index++;
        }
    }

    public final void checkModification() {
        if (((ArrayBox) this.owner).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
