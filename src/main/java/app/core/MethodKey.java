/*
 * Key pairing a reflected method with an arity. Two keys are equal when the arity and method name
 * match, whatever the declaring class or parameter types.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int arity;
    public final Method method;

    public MethodKey(int i, Method method) {
        this.arity = i;
        this.method = method;
        // Made accessible once at construction, so later reflective calls through this key skip
        // access checks.
        method.setAccessible(true);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MethodKey) {
            MethodKey methodKey = (MethodKey) obj;
            return this.arity == methodKey.arity && this.method.getName().equals(methodKey.method.getName());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (this.arity * 31) + this.method.getName().hashCode();
    }
}
