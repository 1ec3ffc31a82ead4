/*
 * Implements PrivilegedExceptionAction so the lookup can run through
 * AccessController.doPrivileged.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

// Looks up the Unsafe instance through Unsafe's static fields.
public final class UnsafeLocator implements PrivilegedExceptionAction {

    @Override
    public final Object run() throws IllegalAccessException {
        return UnsafeLocator.getUnsafe();
    }

    public static Unsafe getUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        // Matches fields by type rather than by name, opening each with setAccessible first.
        for (Field field : fields) {
            field.setAccessible(true);
            Object o = field.get(null);
            if (Unsafe.class.isInstance(o)) {
                return Unsafe.class.cast(o);
            }
        }
        // Reached only when no declared field holds an Unsafe.
        return null;
    }

}
