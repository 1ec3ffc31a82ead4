/*
 * The script engine's null: false, 0.0 as a number, "null" as text, with no keys and
 * no methods. ObjectValue.NULL is its one instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NullValue implements ObjectValue {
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
        return 0.0;
    }

    @Override
    public String asString() {
        return "null";
    }

    @Override
    public Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalArgumentException("null." + method + " is not a function.");
    }
}
