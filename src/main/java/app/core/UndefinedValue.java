/*
 * The script engine's undefined: false, NaN as a number, "undefined" as text, with no keys and
 * no methods. ObjectValue.UNDEFINED is its one instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class UndefinedValue implements ObjectValue {
    @Override
    public ObjectValue copy() {
        return this;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalArgumentException("undefined." + method + " is not a function.");
    }
}
