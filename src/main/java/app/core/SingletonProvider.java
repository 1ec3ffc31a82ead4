/*
 * Memoizes a ValueSupplier4 so its value is produced once and then shared by every caller. UNSET
 * marks the not-yet-created state of the volatile instance field. The fast path reads that field
 * without locking, and only the first callers enter the lock.
 */
package app.core;

public final class SingletonProvider implements app.core.ValueSupplier4 {

    // marks an instance that has not been created yet
    public static final Object UNSET = new Object();

    public volatile Object instance;

    public volatile ValueSupplier4 factory;

    /** Wraps a factory so it is invoked at most once; an already wrapped factory is returned as is. */
    public static ValueSupplier4 of(ValueSupplier4 factory) {
        if ((Object) factory instanceof SingletonProvider) {
            return factory;
        }
        SingletonProvider provider = new SingletonProvider();
        provider.instance = UNSET;
        provider.factory = factory;
        return provider;
    }

    /** Double-checked locking on the instance; releases the factory once the value is cached. */
    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    // A recursive get from inside factory.get re-enters this lock on the same
                    // thread and may store its own value first. If the outer result differs, this
                    // throws. If the factory throws, instance stays UNSET and the factory is kept,
                    // so a later get tries again.
                    result = factory.get();
                    Object current = instance;
                    if (current != UNSET && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively " +
                                "returning different results: " + current + " & " + result + ". " +
                                "This is likely due to a circular dependency.");
                    }
                    instance = result;
                    factory = null;
                }
            }
        }
        return result;
    }
}
