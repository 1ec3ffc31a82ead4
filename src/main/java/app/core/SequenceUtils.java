/*
 * Helpers over lazy sequences (IterableSource). mapNotNull maps each item and drops the null
 * results, lazily, as the items are walked.
 */
package app.core;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static FilteredCollection mapNotNull(IterableSource source, Mapper mapper) {
        return new FilteredCollection(new MappingSequence(source, mapper), false, item -> item == null);
    }
}
