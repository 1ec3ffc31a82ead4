/*
 * A binary min-heap of HeapNode objects in a growable array, where each node records its array
 * slot in index and its owning heap, so any node can be removed by position; the count sits in a
 * volatile field accessed through SIZE_UPDATER.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class IndexedHeap {

    public static final AtomicIntegerFieldUpdater SIZE_UPDATER
            = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap.class, "_size$volatile");

    // Accessed through SIZE_UPDATER, which looks the field up by name.
    private volatile int _size$volatile;

    public HeapNode[] heap;

    public final HeapNode removeAt(int index) {

        var h = heap;

        assert h != null;

        AtomicIntegerFieldUpdater updater = SIZE_UPDATER;

        // Decrementing first makes the size equal the slot of the last element; swapping the
        // target into that slot lets it be detached at the end without leaving a gap.
        updater.set(this, updater.get(this) - 1);

        reordered:
        {
            // If index is already the last slot nothing moves; otherwise the former last element
            // now sits at index and may need to go up or down.
            if (index < updater.get(this)) {

                swap(index, updater.get(this));

                int parentIndex = (index - 1) / 2;

                if (index > 0) {

                    HeapNode node = h[index];

                    assert node != null;

                    HeapNode parent = h[parentIndex];

                    assert parent != null;

                    if (node.compareTo(parent) < 0) {

                        swap(index, parentIndex);

                        siftUp(parentIndex);

                        break reordered;
                    }
                }

                // Sift the moved node down towards the leaves.
                while (true) {

                    // Children of slot i are at 2i+1 and 2i+2; for index 1 that is slots 3 and 4.
                    int childIndex = index * 2;

                    int leftIndex = childIndex + 1;

                    if (leftIndex >= updater.get(this)) {

                        break;
                    }

                    var h2 = heap;

                    assert h2 != null;

                    childIndex += 2;

                    if (childIndex < updater.get(this)) {

                        var rightVal = h2[childIndex];

                        assert rightVal != null;

                        var leftVal = h2[leftIndex];

                        assert leftVal != null;

                        // The smaller child is chosen, ties going to the left, and the loop ends
                        // once the moved element is no larger than it.
                        if (rightVal.compareTo(leftVal) >= 0) {

                            childIndex = leftIndex;
                        }

                    } else {

                        childIndex = leftIndex;
                    }

                    var current = h2[index];

                    assert current != null;

                    var child = h2[childIndex];

                    assert child != null;

                    if (current.compareTo(child) <= 0) {

                        break;
                    }

                    swap(index, childIndex);

                    index = childIndex;
                }
            }
        }

        // The removed node is still at the old last slot, since swap put it there and every later
        // step only touches lower slots.
        var removed = h[updater.get(this)];

        assert removed != null;

        removed.setHeap(null);

        removed.index = -1;

        h[updater.get(this)] = null;

        return removed;
    }

    public final void add(HeapNode node) {

        // The cast requires this to be a SizedRecord; any other subclass fails here with
        // ClassCastException.
        node.setHeap((SizedRecord) this);

        var h = heap;

        AtomicIntegerFieldUpdater updater = SIZE_UPDATER;

        // Storage starts at 4 slots and doubles when full, so adding a fifth node copies into 8
        // slots.
        if (h == null) {

            h = new HeapNode[4];

            heap = h;

        } else if (updater.get(this) >= h.length) {

            h = Arrays.copyOf(h, updater.get(this) * 2);

            heap = h;
        }

        int index = updater.get(this);

        updater.set(this, index + 1);

        h[index] = node;

        node.index = index;

        siftUp(index);
    }

    public final void swap(int i, int j) {

        var h = heap;

        assert h != null;

        var high = h[j];

        assert high != null;

        var low = h[i];

        assert low != null;

        h[i] = high;

        h[j] = low;

        high.index = i;

        low.index = j;
    }

    public final void siftUp(int index) {

        while (index > 0) {

            var h = heap;

            assert h != null;

            int parentIndex = (index - 1) / 2;

            var parent = h[parentIndex];

            assert parent != null;

            var node = h[index];

            assert node != null;

            // Equal keys stop the climb, so a new node never passes an equal ancestor.
            if (parent.compareTo(node) <= 0) {

                break;
            }

            swap(index, parentIndex);

            index = parentIndex;
        }
    }
}
