/*
 * Helpers over lazy sequences (IterableSource). mapNotNull maps each item and drops the null
 * results, lazily, as the items are walked; filter keeps the items the predicate accepts, lazily
 * too; toList walks a sequence into a new list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static FilteredCollection mapNotNull(IterableSource source, Mapper mapper) {
        return new FilteredCollection(new MappingSequence(source, mapper), false, item -> item == null);
    }

    public static FilteredCollection filter(IterableSource source, Mapper predicate) {
        return new FilteredCollection(source, true, predicate);
    }

    public static ArrayList toList(IterableSource source) {
        ArrayList list = new ArrayList();
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
