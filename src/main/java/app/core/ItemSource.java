/*
 * A sequence that can be cut to its first items: pageAt(n) gives at most n of them.
 */
package app.core;

public interface ItemSource {
    IterableSource pageAt(int count);
}
