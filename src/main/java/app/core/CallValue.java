/*
 * A call in a script: the name of the operation and its argument values. It is an expression, not
 * a value: the evaluator runs it by name, so it converts to nothing and has no methods.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CallValue implements ObjectValue {
    public final String name;
    public final List arguments;

    public CallValue(String name, List arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public ObjectValue copy() {
        return this;
    }

    @Override
    public Boolean toBoolean() {
        throw new IllegalStateException("Unevaluated call: " + name);
    }

    @Override
    public Double toNumber() {
        throw new IllegalStateException("Unevaluated call: " + name);
    }

    @Override
    public String asString() {
        throw new IllegalStateException("Unevaluated call: " + name);
    }

    @Override
    public Iterator keys() {
        throw new IllegalStateException("Unevaluated call: " + name);
    }

    @Override
    public ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalStateException("Unevaluated call: " + name);
    }
}
