/*
 * The last resort when no way to create instances without constructors exists: every request
 * fails, naming the class.
 */
package app.core;

public final class UnsupportedAllocator extends ObjectAllocator {
    @Override
    public final Object newInstance(Class c) {
        throw new UnsupportedOperationException("Cannot allocate " + c + ": no way to create instances without a constructor is available");
    }
}
