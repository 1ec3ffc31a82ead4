/*
 * A value that hands its work to the delegate it was made with.
 */
package app.core;

public abstract class BaseDelegate {
    public final Object delegate;

    public BaseDelegate(Object delegate) {
        this.delegate = delegate;
    }
}
