/*
 * A script value that stops the statements around it: a sequence ends at the first one and hands
 * it up, so the enclosing function or loop can act on it. It is false, NaN and has no keys or
 * methods of its own.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class InterruptValue implements ObjectValue {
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
    public Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalStateException("Interrupt values have no methods.");
    }
}
