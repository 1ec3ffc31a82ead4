/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, at class load, and
 * keeps it in a static field, or null when no match exists.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        AppHelpers2.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Method method;
        while (true) {
            // Reset on each pass so that running off the end of the array leaves null rather than
            // the last method checked.
            method = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (AppHelpers2.equalsNullSafe(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Only the overload with exactly one parameter, of type Throwable, counts as a
                // match.
                if (AppHelpers2.equalsNullSafe(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // getSuppressed is looked up but not kept
        for (Method method2 : methods) {
            if (AppHelpers2.equalsNullSafe(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
