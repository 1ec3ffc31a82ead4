/*
 * Script value wrapping a number, with null input treated as 0. It is true unless it is 0 or NaN,
 * prints whole numbers without a fraction (3.0 prints as 3), and toString is its only callable
 * method. Two instances with the same number are equal.
 */
package app.core;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NumberValue implements ObjectValue {
    public final double value;

    public NumberValue(Double number) {
        this.value = number != null ? number.doubleValue() : 0.0d;
    }

    @Override
    public final ObjectValue copy() {
        return new NumberValue(Double.valueOf(this.value));
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(!Double.isNaN(this.value) && this.value != 0.0d);
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(this.value);
    }

    @Override
    public final String asString() {
        double v = this.value;
        if (Double.isNaN(v)) {
            return "NaN";
        }
        if (Double.isInfinite(v)) {
            return v > 0 ? "Infinity" : "-Infinity";
        }
        if (v == Math.rint(v) && Math.abs(v) < 1.0e21d) {
            return new BigDecimal(v).toPlainString();
        }
        return Double.toString(v);
    }

    @Override
    public final Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        if ("toString".equals(method)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException(asString() + "." + method + " is not a function.");
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NumberValue && Double.compare(this.value, ((NumberValue) obj).value) == 0);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return asString();
    }
}
