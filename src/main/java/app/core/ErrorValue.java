/*
 * Script value standing for a failed evaluation, carrying its message; callers that receive one
 * stop with an error, and it has no methods of its own.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ErrorValue implements ObjectValue {
    public final String message;

    public ErrorValue(String message) {
        this.message = message;
    }

    @Override
    public final ObjectValue copy() {
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String asString() {
        return this.message;
    }

    @Override
    public final Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        throw new IllegalStateException(this.message);
    }
}
