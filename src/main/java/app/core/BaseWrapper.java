/*
 * A wrapper around one value, kept in arg0, that subclasses read their answers from.
 */
package app.core;

public abstract class BaseWrapper {
    public final Object arg0;

    public BaseWrapper(Object arg0) {
        this.arg0 = arg0;
    }
}
