/*
 * The sequence with no items, shared through INSTANCE.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;

public final class NoItemsSequence implements IterableSource {
    public static final NoItemsSequence INSTANCE = new NoItemsSequence();

    private NoItemsSequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
