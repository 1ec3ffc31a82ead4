/*
 * Index helpers for the onboarding steps: the last index of a list, -1 when empty, and the range
 * of a collection's indices, empty for an empty collection.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class ListIndexUtils {
    private ListIndexUtils() {
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static IntRange indices(Collection collection) {
        return new IntRange(0, collection.size() - 1);
    }
}
