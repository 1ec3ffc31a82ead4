/*
 * The colour of a focus outline; DEFAULT is white.
 */
package app.core;

public enum OutlineStyle {
    DEFAULT(0xFFFFFFFF);

    public final int color;

    OutlineStyle(int color) {
        this.color = color;
    }
}
