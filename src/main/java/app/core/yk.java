/*
 * Kotlin's list builders and index helpers under the short name the launcher calls them by.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class yk {
    public static List nil(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int bol(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static IntRange lob(Collection collection) {
        return CollectionsKt.getIndices(collection);
    }

    public static void lax() {
        CollectionsKt.throwIndexOverflow();
    }
}
