/*
 * Kotlin's size hint for a new list built from an iterable: its size when it is a collection,
 * else the default.
 */
package app.core;

import kotlin.collections.CollectionsKt;

public final class zk {
    public static int pad(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
