/*
 * Picks, once at class load, a way to create instances of a class without running its
 * constructors, and exposes it as INSTANCE. It tries sun.misc.Unsafe.allocateInstance first. If
 * that fails, it tries the hidden ObjectStreamClass getConstructorId and newInstance pair, then
 * the hidden ObjectInputStream.newInstance. If every lookup throws, it ends with
 * UnsupportedAllocator. Each fallback is reached only when the step before it throws.
 */
package app.core;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator {
    public static final ObjectAllocator INSTANCE;

    static {
        ObjectAllocator allocator;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", new Class[]{Class.class});
            allocator = new UnsafeObjectAllocator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
                getConstructorId.setAccessible(true);
                // The constructor id is looked up for Object.class and handed to
                // StreamClassAllocator together with the newInstance method.
                int constructorId = ((Integer) getConstructorId.invoke(null, new Object[]{Object.class})).intValue();
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
                newInstance.setAccessible(true);
                allocator = new StreamClassAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance2 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
                    newInstance2.setAccessible(true);
                    allocator = new ReflectiveUnsafeAllocator(newInstance2);
                } catch (Exception e3) {
                    // This last resort means INSTANCE is never null, even when no reflective route
                    // exists.
                    allocator = new UnsupportedAllocator();
                }
            }
        }
        INSTANCE = allocator;
    }

    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;
}
