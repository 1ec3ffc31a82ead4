/*
 * A model loader that hands the model itself on as its data; I is the shared one.
 */
package app.core;

public final class oE0 implements l30 {
    public static final oE0 I = new oE0(0);

    public final int kind;

    public oE0(int kind) {
        this.kind = kind;
    }
}
