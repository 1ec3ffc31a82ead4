/*
 * A consent level read from its one-character form ('-', '+', '0', '1'); UNINITIALIZED stands
 * for a missing or malformed one.
 */
package app.core;

public enum ConsentValue {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentValue(char code) {
        this.code = code;
    }
}
