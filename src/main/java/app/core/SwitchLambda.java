/*
 * A shared callback that TtsPlayer keeps; kind tells which one it is. Nothing calls it yet.
 */
package app.core;

public final class SwitchLambda {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }
}
