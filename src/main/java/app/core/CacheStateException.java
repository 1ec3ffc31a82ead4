/*
 * An IllegalStateException subtype that carries only a message.
 */
package app.core;

public final class CacheStateException extends IllegalStateException {
    public CacheStateException(String msg) {
        super(msg);
    }
}
