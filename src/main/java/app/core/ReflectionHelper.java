/*
 * Calls a no-argument method by name on an object through reflection, for getters that older
 * platforms keep hidden; when the method is missing or fails, the default answer is returned.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static Object invokeOrDefault(Object target, Object defaultValue, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
