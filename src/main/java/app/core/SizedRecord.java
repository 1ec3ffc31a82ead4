/*
 * IndexedHeap subtype adding a mutable size in bytes.
 */
package app.core;

public final class SizedRecord extends IndexedHeap {
    public long sizeBytes;
}
