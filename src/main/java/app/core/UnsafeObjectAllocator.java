/*
 * Creates instances through sun.misc.Unsafe.allocateInstance, so no constructor runs. A type that
 * can't be instantiated, such as an interface or an abstract class, is refused.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeObjectAllocator extends ObjectAllocator {
    public final Method allocateInstance;
    public final Object unsafe;

    public UnsafeObjectAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public final Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        String cannotAllocateMessage = CatalogHelper.describeUninstantiable(c);
        if (cannotAllocateMessage != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + cannotAllocateMessage);
        }
        return this.allocateInstance.invoke(this.unsafe, c);
    }
}
