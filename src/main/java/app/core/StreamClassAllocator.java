/*
 * Creates instances through the hidden ObjectStreamClass.newInstance, with the constructor id of
 * Object, so none of the class's own constructors runs. A type that can't be instantiated is
 * refused.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StreamClassAllocator extends ObjectAllocator {
    public final int constructorId;
    public final Method newInstance;

    public StreamClassAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public final Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        String cannotAllocateMessage = CatalogHelper.describeUninstantiable(c);
        if (cannotAllocateMessage != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + cannotAllocateMessage);
        }
        return this.newInstance.invoke(null, c, this.constructorId);
    }
}
