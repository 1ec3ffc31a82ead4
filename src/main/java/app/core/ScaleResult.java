/*
 * Immutable holder for a scale factor together with the width and height that go with it.
 */
package app.core;

public final class ScaleResult {
    public final float scale;
    public final int width;
    public final int height;

    public ScaleResult(float scale, int width, int height) {
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
