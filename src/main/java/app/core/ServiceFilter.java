/*
 * A lazy sequence that may be walked only once, as a sequence over a reader's lines must be: a
 * second iterator call throws.
 */
package app.core;

import java.util.Iterator;

public final class ServiceFilter implements IterableSource {
    public IterableSource source;

    public ServiceFilter(IterableSource source) {
        this.source = source;
    }

    @Override
    public final synchronized Iterator iterator() {
        IterableSource current = this.source;
        if (current == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        this.source = null;
        return current.iterator();
    }
}
