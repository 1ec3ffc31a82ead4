/*
 * A schema source chosen by kind.
 */
package app.core;

public final class KeyedSource implements SchemaSource {
    public final int kind;

    public KeyedSource(int kind) {
        this.kind = kind;
    }
}
