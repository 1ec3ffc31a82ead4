/*
 * A header collection stored as one flat array that alternates names and values, with pair
 * iteration, content-based equality and a redacting toString.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

public final class HeaderList implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {

    /**
     * Entry i has its name at index 2i and its value at 2i+1. size() is length / 2, so a trailing
     * unpaired element is never read.
     */
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final String nameAt(int position) {
        return this.namesAndValues[position * 2];
    }

    public final boolean equals(Object other) {
        return (other instanceof HeaderList) && Arrays.equals(this.namesAndValues, ((HeaderList) other).namesAndValues);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override // Iterable
    public final Iterator iterator() {
        // All entries are first copied into a Pair2 array, and the iterator walks that array, not
        // the backing array.
        int size = size();
        Pair2[] pairArr = new Pair2[size];
        for (int i = 0; i < size; i++) {
            String nameAt = nameAt(i);
            String valueAt = valueAt(i);
            pairArr[i] = new Pair2(nameAt, valueAt);
        }
        return new IndexIterator(1, pairArr);
    }

    public final String valueAt(int position) {
        return this.namesAndValues[(position * 2) + 1];
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String nameAt = nameAt(i);
            String valueAt = valueAt(i);
            sb.append(nameAt);
            sb.append(": ");
            // Values whose names HeaderRedactor.isSensitive flags are replaced by a fixed mask, so
            // the returned text never contains them.
            if (HeaderRedactor.isSensitive(nameAt)) {
                valueAt = "\u2588\u2588";
            }
            sb.append(valueAt);
            sb.append("\n");
        }
        return sb.toString();
    }
}
