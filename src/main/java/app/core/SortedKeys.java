/*
 * Int keys in ascending order with the value of each at the same index, searched by
 * AssistantUtils.binarySearchIndex.
 */
package app.core;

public final class SortedKeys {
    public final int[] keys;
    public final Object[] values;

    public SortedKeys(int[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }
}
