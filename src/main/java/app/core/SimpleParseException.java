/*
 * MalformedContentException subtype; the one-argument form passes a null cause, false and 1 to the
 * parent constructor.
 */
package app.core;

public final class SimpleParseException extends MalformedContentException {
    public SimpleParseException(String str) {
        super(str, null, false, 1);
    }

    public SimpleParseException(String str, Throwable th, boolean z, int i) {
        super(str, th, z, i);
    }
}
