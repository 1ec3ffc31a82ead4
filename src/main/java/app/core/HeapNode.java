/*
 * An element of an IndexedHeap: it knows the heap that holds it and its slot there (-1 when
 * out of a heap), and orders itself against the other nodes.
 */
package app.core;

public abstract class HeapNode implements Comparable<HeapNode> {
    public SizedRecord heap;
    public int index = -1;

    public void setHeap(SizedRecord heap) {
        this.heap = heap;
    }
}
