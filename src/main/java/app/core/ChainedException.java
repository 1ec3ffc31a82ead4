/*
 * Wraps a throwable by passing it to UnknownStateException's constructor.
 */
package app.core;

public final class ChainedException extends UnknownStateException {
    public ChainedException(Throwable th) {
        super(th);
    }
}
