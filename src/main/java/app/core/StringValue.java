/*
 * Script value wrapping a string, with null input treated as empty. It is true unless empty,
 * converts to a number by parsing (empty gives 0, text that is no number gives NaN), iterates the
 * indices of its characters, and toString is its only callable method.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class StringValue implements ObjectValue {
    public final String value;

    public StringValue(String str) {
        this.value = str != null ? str : "";
    }

    @Override
    public final ObjectValue copy() {
        return new StringValue(this.value);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(!this.value.isEmpty());
    }

    @Override
    public final Double toNumber() {
        String text = this.value.trim();
        if (text.isEmpty()) {
            return Double.valueOf(0.0d);
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.valueOf(Double.NaN);
        }
    }

    @Override
    public final String asString() {
        return this.value;
    }

    @Override
    public final Iterator keys() {
        ArrayList indices = new ArrayList();
        for (int i = 0; i < this.value.length(); i++) {
            indices.add(new StringValue(Integer.toString(i)));
        }
        return indices.iterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        if ("toString".equals(method)) {
            return this;
        }
        throw new IllegalArgumentException(this.value + "." + method + " is not a function.");
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StringValue && this.value.equals(((StringValue) obj).value));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "\"" + this.value + "\"";
    }
}
