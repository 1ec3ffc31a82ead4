/*
 * Script value wrapping a boolean, with null input treated as false. It converts to 1.0 or 0.0 as
 * a number and to true or false as a string, and toString is its only callable method. equals and
 * hashCode follow the wrapped primitive, so two instances with the same value are equal.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ObjectValue {
    public final boolean value;

    public BooleanValue(Boolean bool) {
        this.value = bool != null ? bool.booleanValue() : false;
    }

    @Override
    public final Double toNumber() {
        return this.value ? Double.valueOf(1.0d) : Double.valueOf(0.0d);
    }

    @Override
    public final Iterator keys() {
        // No iterator is provided; this returns null, so callers must check before iterating.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        if ("toString".equals(method)) {
            return new StringValue(Boolean.toString(this.value));
        }
        // Any other method name throws; calling foo on a true value gives the message "true.foo is
        // not a function."
        throw new IllegalArgumentException(LauncherUtils3.concat4(Boolean.toString(this.value), ".", method, " is not a function."));
    }

    @Override
    public final String asString() {
        return Boolean.toString(this.value);
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final ObjectValue copy() {
        // The copy is a new object with the same value, so it equals the original.
        return new BooleanValue(Boolean.valueOf(this.value));
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
