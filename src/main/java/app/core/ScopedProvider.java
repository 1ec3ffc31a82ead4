/*
 * Memoizes another ValueProvider. The first get calls the delegate once under the instance lock,
 * stores the result and drops the delegate; later reads of the volatile value skip the lock.
 * UNINITIALIZED marks "not computed", so a null result is cached too.
 */
package app.core;

public final class ScopedProvider implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider delegate;
    public volatile Object value;

    /**
     * A provider that is already scoped is returned unchanged, so wrapping never nests.
     */
    public static ValueProvider wrap(ValueProvider delegate) {
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider check = new ScopedProvider();
        check.value = UNINITIALIZED;
        check.delegate = delegate;
        return check;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = value;
                    // A reentrant get from inside the delegate may already have stored a value; a
                    // different result there means a dependency cycle.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    value = result;
                    // The delegate is released once its result is cached, since it is never called
                    // again.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
