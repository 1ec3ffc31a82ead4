/*
 * A collection that copies its elements straight into an array: copyIntoArray writes them from
 * offset on and returns the offset after the last one written.
 */
package app.core;

public interface CopyableCollection {
    int copyIntoArray(int offset, Object[] destination);
}
