/*
 * Holds the source that iterators are opened from.
 */
package app.core;

public final class IteratorSourceHolder {
    public final IteratorSource source;

    public IteratorSourceHolder(IteratorSource source) {
        this.source = source;
    }
}
