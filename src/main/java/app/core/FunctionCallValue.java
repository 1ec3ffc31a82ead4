/*
 * Script value standing for a call of a named function over argument values, as a stored entity
 * describes it; it is evaluated elsewhere and has no methods of its own.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FunctionCallValue implements ObjectValue {
    public final String name;
    public final List arguments;

    public FunctionCallValue(String name, List arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public final ObjectValue copy() {
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String asString() {
        return this.name;
    }

    @Override
    public final Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalStateException("Attempting to call " + method + " on a function call.");
    }
}
