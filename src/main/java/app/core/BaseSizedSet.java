/*
 * Base for sets whose size is computed on demand. size() calls computeSize() each time and caches
 * nothing. Subclasses must still supply iterator(), as AbstractSet requires.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractSet;
import java.util.Set;

@SuppressWarnings("NullableProblems")
public abstract class BaseSizedSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {

    public BaseSizedSet() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public BaseSizedSet(int ignored) {}
}
